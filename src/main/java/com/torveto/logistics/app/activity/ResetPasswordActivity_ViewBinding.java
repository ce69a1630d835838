/*
 * Binds the reset-password title bar and fails in the constructor if the id is missing or the view
 * is not a TitleBarView; unbind does nothing.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
  }
  @Override
  public void unbind() {
  }
}
