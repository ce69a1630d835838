/*
 * Binds the product picker's title bar and list, and makes the confirm view return the picked
 * products to the caller.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.supply.model.SkuItem;

import java.io.Serializable;
import java.util.List;

public class WithContractSelectProductActivity_ViewBinding implements Unbinder {

    public WithContractSelectProductActivity_ViewBinding(WithContractSelectProductActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // The whole item list goes back, checked or not, under the same "products" key the
                // detail screen reads, and the caller filters the checked items itself. RESULT_OK
                // followed by finish makes the detail activity's onActivityResult run with request
                // code 0.
                final List<SkuItem> products = target.selectProductAdapter.items;

                final Intent intent = new Intent();
                intent.putExtra("products", (Serializable) products);
                target.setResult(Activity.RESULT_OK, intent);
                target.finish();
            }
        });
    }

    /**
     * Holds the confirm view for as long as the binding lives.
     */
    public View confirmView;
    @Override
    public void unbind() {
    }
}
