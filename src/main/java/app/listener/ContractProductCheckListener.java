/*
 * Flips the checked flag of a contract product SKU on click, redraws the list, and then calls the
 * adapter listener's onRemove if a listener is set.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.ContractProductInfoRecyclerAdapter;

import app.supply.model.SkuItem;

public final class ContractProductCheckListener implements View.OnClickListener {

    public final ContractProductInfoRecyclerAdapter adapter;
    public final SkuItem item;

    public ContractProductCheckListener(ContractProductInfoRecyclerAdapter adapter, SkuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // XOR with true inverts the flag: false becomes true and true becomes false.
        item.checked ^= true;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onRemove();
        }
    }
}
