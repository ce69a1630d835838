/*
 * Connects the four view fields of a batch row holder to the views with matching resource ids in
 * the batch row layout. The arrival quantity is cast to EditText because the user types into it.
 * ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding". Any missing
 * or wrongly typed view throws with the field name when the row is created.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class ProductArrivalRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs from the holder's constructor, before the batch adapter binds any batch.
     */
    public ProductArrivalRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding(ProductArrivalRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder target, View source) {
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewProductBatch = Utils.castView(Utils.findRequiredView(source, R.id.view_product_batch, "field 'viewProductBatch'"), R.id.view_product_batch, "field 'viewProductBatch'", TextView.class);
        target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
        target.viewArrivalQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_arrival_quantity, "field 'viewArrivalQuantity'"), R.id.view_arrival_quantity, "field 'viewArrivalQuantity'", EditText.class);
    }

    /**
     * Fields are left as set, so the holder keeps its views.
     */
    @Override
    public void unbind() {
    }
}
