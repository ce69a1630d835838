/*
 * Shows the verify code screen: it inflates its layout, binds the title bar, paints a white status
 * bar and wires the back icon to VerifyCodeCloseListener.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.VerifyCodeCloseListener;

public class VerifyCodeActivity extends BaseErrorActivity {
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_verify_code);
        // Binding must come after setContentView, because viewTitleBar is looked up in the decor
        // view and stays null until then.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);
        this.viewTitleBar.setLeftIcon(R.drawable.ic_back);
        this.viewTitleBar.setOnLeftClickListener(new VerifyCodeCloseListener(this));
    }
}
