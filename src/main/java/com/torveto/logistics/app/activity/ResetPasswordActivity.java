/*
 * Reset-password screen that only sets up a title bar with a back icon, whose tap is handled by
 * ResetPasswordFinishListener given the activity.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.ResetPasswordFinishListener;

/**
 * 重置密码页面
 *
 */
public class ResetPasswordActivity extends BaseErrorActivity {

  @BindView(R.id.view_title_bar)
  public TitleBarView viewTitleBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    // Must follow setContentView so the binding finds view_title_bar in the decor view.
    ButterKnife.bind(this, getWindow().getDecorView());

    // 设置状态栏颜色
    AppUtils.setStatusBarColor(this, "#ffffff", true);

    viewTitleBar.setLeftIcon(R.drawable.ic_back);
    viewTitleBar.setOnLeftClickListener(new ResetPasswordFinishListener(this));

  }


}
