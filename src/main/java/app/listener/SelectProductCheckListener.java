/*
 * Inverts the clicked SKU's checked flag with XOR and redraws the select-product list. Unlike
 * ContractProductCheckListener, it notifies no listener.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.SelectProductRecyclerAdapter;

import app.supply.model.SkuItem;

public final class SelectProductCheckListener implements View.OnClickListener {

    public final SelectProductRecyclerAdapter adapter;
    public final SkuItem item;

    public SelectProductCheckListener(SelectProductRecyclerAdapter adapter, SkuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.checked ^= true;
        adapter.notifyDataSetChanged();
    }
}
