/*
 * Finds the title bar and the MMWebView by id in the root view and stores them on the WebActivity,
 * with ButterKnife throwing if either is missing; no click handlers are installed here.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;
import com.torveto.logistics.app.web.MMWebView;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity_ViewBinding(WebActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewWeb = Utils.castView(Utils.findRequiredView(source, R.id.view_web, "field 'viewWeb'"), R.id.view_web, "field 'viewWeb'", MMWebView.class);
    }
    @Override
    public void unbind() {
    }
}
