/*
 * Reacts to a product being removed from the contract product list. It passes the adapter's
 * current products list to refreshLayoutState, so the activity's layout follows what is left in
 * the list.
 */
package app.callback;

import com.torveto.logistics.app.activity.WithoutContractDetailActivity;
import com.torveto.logistics.app.adapter.ContractProductInfoRecyclerAdapter;

public final class ProductInfoClickListener implements ContractProductInfoRecyclerAdapter.ContractProductListener {
    public final WithoutContractDetailActivity activity;

    public ProductInfoClickListener(WithoutContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemove() {
        activity.refreshLayoutState(activity.productAdapter.products);
    }
}
