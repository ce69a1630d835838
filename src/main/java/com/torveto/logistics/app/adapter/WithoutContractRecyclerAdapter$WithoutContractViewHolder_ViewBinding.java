/*
 * Finds the name text view of a row without a contract by resource ID and stores it, cast to
 * TextView, in WithoutContractViewHolder; a missing or mistyped view throws when the holder is
 * built.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class WithoutContractRecyclerAdapter$WithoutContractViewHolder_ViewBinding implements Unbinder {
  public WithoutContractRecyclerAdapter$WithoutContractViewHolder_ViewBinding(WithoutContractRecyclerAdapter.WithoutContractViewHolder target, View source) {
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
