/*
 * When a product is removed from the contract product list, passes the adapter's current products
 * to activity.refreshLayoutState, so the layout is refreshed from the remaining list.
 */
package app.callback;

import com.torveto.logistics.app.activity.WithContractDetailActivity;
import com.torveto.logistics.app.adapter.ContractProductInfoRecyclerAdapter;

public final class WithContractProductListener implements ContractProductInfoRecyclerAdapter.ContractProductListener {
    public final WithContractDetailActivity activity;
    public WithContractProductListener(WithContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemove() {
        activity.refreshLayoutState(activity.contractProductAdapter.products);
    }
}
