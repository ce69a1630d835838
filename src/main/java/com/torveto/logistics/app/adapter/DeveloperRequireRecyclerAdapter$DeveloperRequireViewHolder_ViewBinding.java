/*
 * Looks up the order name, project name, project code and supplier text views and the detail
 * button of a require row by resource id. Each is cast to its declared type and stored in the
 * given holder. A missing id or a mismatched class makes the lookup fail, naming the quoted field.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class DeveloperRequireRecyclerAdapter$DeveloperRequireViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder's field names follow the row's view ids, so renaming an id here needs the same
     * change in DeveloperRequireRecyclerAdapter.DeveloperRequireViewHolder.
     */
    public DeveloperRequireRecyclerAdapter$DeveloperRequireViewHolder_ViewBinding(DeveloperRequireRecyclerAdapter.DeveloperRequireViewHolder holder, View view) {
        holder.viewOrderName = Utils.castView(Utils.findRequiredView(view, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        holder.viewProjectName = Utils.castView(Utils.findRequiredView(view, R.id.view_project_name, "field 'viewProjectName'"), R.id.view_project_name, "field 'viewProjectName'", TextView.class);
        holder.viewProjectFq = Utils.castView(Utils.findRequiredView(view, R.id.view_project_fq, "field 'viewProjectFq'"), R.id.view_project_fq, "field 'viewProjectFq'", TextView.class);
        holder.viewSupplier = Utils.castView(Utils.findRequiredView(view, R.id.view_supplier, "field 'viewSupplier'"), R.id.view_supplier, "field 'viewSupplier'", TextView.class);
        holder.viewRequireOrderDetail = Utils.castView(Utils.findRequiredView(view, R.id.view_require_order_detail, "field 'viewRequireOrderDetail'"), R.id.view_require_order_detail, "field 'viewRequireOrderDetail'", Button.class);
    }
    @Override
    public void unbind() {
    }
}
