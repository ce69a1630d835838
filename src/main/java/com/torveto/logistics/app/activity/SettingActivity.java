/*
 * Shows the settings screen with a title bar whose back icon is handled by SettingCloseListener.
 * The about and logout rows get their click handlers from SettingActivity_ViewBinding, which
 * ButterKnife.bind runs before the title bar is set up.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.SettingCloseListener;

public class SettingActivity extends BaseErrorActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        // viewTitleBar is non-null only after the bind call above, so these title bar calls must
        // stay after it.
        viewTitleBar.setCenterText(R.string.setting);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new SettingCloseListener(this));
    }

}
