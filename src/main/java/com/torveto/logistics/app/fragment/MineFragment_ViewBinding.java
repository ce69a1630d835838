/*
 * Connects MineFragment's three text fields to views found by id, and makes the settings row start
 * the settings screen from the fragment with request code 4000. MineFragment.onActivityResult
 * handles that code.
 */
package com.torveto.logistics.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SettingActivity;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewRole = Utils.findRequiredViewAsType(source, R.id.view_role, "field 'viewRole'", TextView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", TextView.class);
    View view;
    // The settings row is not stored on the fragment; only its click handler is attached.
    view = Utils.findRequiredView(source, R.id.view_setting, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Started through the fragment rather than the activity, so the result is delivered to
        // MineFragment.onActivityResult with code 4000.
        target.startActivityForResult(new Intent(target.getActivity(), SettingActivity.class), 4000);
      }
    });
  }

  public View settingView;
  @Override
  public void unbind() {
  }
}
