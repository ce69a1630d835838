/*
 * Connects the view fields of a product-arrival row holder to its layout by resource id. This
 * includes the nested RecyclerView that lists the product's batches. ButterKnife.bind finds this
 * class by the holder's binary name plus "_ViewBinding". Each lookup throws, naming the field, if
 * the view is missing or has another type.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class ProductArrivalRecyclerAdapter$ProductArrivalViewHolder_ViewBinding implements Unbinder {
    /**
     * viewRecycler must be set here first, because the holder's constructor uses it right after
     * binding to attach the batch adapter.
     */
    public ProductArrivalRecyclerAdapter$ProductArrivalViewHolder_ViewBinding(ProductArrivalRecyclerAdapter.ProductArrivalViewHolder target, View source) {
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
        target.viewRequireQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
        target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    /**
     * Unbinding clears nothing, so the nested list and its adapter stay attached.
     */
    @Override
    public void unbind() {
    }
}
