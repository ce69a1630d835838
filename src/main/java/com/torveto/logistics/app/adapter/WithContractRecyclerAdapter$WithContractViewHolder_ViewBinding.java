/*
 * Finds the single order ID text view of a contract row by resource ID and stores it, cast to
 * TextView, in WithContractViewHolder; a missing or mistyped view throws when the holder is built.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class WithContractRecyclerAdapter$WithContractViewHolder_ViewBinding implements Unbinder {
  public WithContractRecyclerAdapter$WithContractViewHolder_ViewBinding(WithContractRecyclerAdapter.WithContractViewHolder target, View source) {
    target.viewOrderId = Utils.castView(Utils.findRequiredView(source, R.id.view_order_id, "field 'viewOrderId'"), R.id.view_order_id, "field 'viewOrderId'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
