/*
 * Looks up the title bar by id in the given root view, casts it to TitleBarView and stores it on
 * the VerifyCodeActivity; a missing or mistyped view makes ButterKnife throw.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    }
    @Override
    public void unbind() {
    }
}
