/*
 * Connects each view field of an order-product row holder to the child view with the matching
 * resource id in the row layout. ButterKnife.bind finds this class by the holder's binary name
 * plus "_ViewBinding". Each lookup throws, naming the field, if the view is missing or, for the
 * cast fields, is of another type. The divider stays a plain View.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class OrderProductRecyclerAdapter$OrderProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs once for each holder, from its constructor, before any row is bound into it.
     */
    public OrderProductRecyclerAdapter$OrderProductViewHolder_ViewBinding(OrderProductRecyclerAdapter.OrderProductViewHolder target, View source) {
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
        target.viewOrderQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_order_quantity, "field 'viewOrderQuantity'"), R.id.view_order_quantity, "field 'viewOrderQuantity'", TextView.class);
        target.viewSpecificationAndModel = Utils.castView(Utils.findRequiredView(source, R.id.view_specification_and_model, "field 'viewSpecificationAndModel'"), R.id.view_specification_and_model, "field 'viewSpecificationAndModel'", TextView.class);
        target.viewIsProductionScheduleCompleted = Utils.castView(Utils.findRequiredView(source, R.id.view_is_production_schedule_completed, "field 'viewIsProductionScheduleCompleted'"), R.id.view_is_production_schedule_completed, "field 'viewIsProductionScheduleCompleted'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views for the holder's whole life.
     */
    @Override
    public void unbind() {
    }
}
