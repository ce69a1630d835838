/*
 * Looks up the three views of a batch edit row by resource ID and stores each one, cast to its
 * widget type, into the matching field of a BatchViewHolder. The holder then shows and edits one
 * SkuBatch through these fields.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductOutboundRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so a missing ID or a view of another widget type throws here, when
   * the holder is built, rather than at first use.
   */
  public ProductOutboundRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding(ProductOutboundRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder target,
      View source) {
    target.viewProductBatch = Utils.castView(Utils.findRequiredView(source, R.id.view_product_batch, "field 'viewProductBatch'"), R.id.view_product_batch, "field 'viewProductBatch'", EditText.class);
    target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", EditText.class);
    target.viewDelete = Utils.castView(Utils.findRequiredView(source, R.id.view_delete, "field 'viewDelete'"), R.id.view_delete, "field 'viewDelete'", ImageView.class);
  }
  @Override
  public void unbind() {
  }
}
