/*
 * Holds the with-contract search activity for use as that adapter's click listener; it adds no
 * methods of its own.
 */
package app.callback;

import com.torveto.logistics.app.activity.SearchWithContractActivity;
import com.torveto.logistics.app.adapter.WithContractRecyclerAdapter;

public final class SearchWithContractListener implements WithContractRecyclerAdapter.ContractClickListener {
    public final SearchWithContractActivity activity;

    public SearchWithContractListener(SearchWithContractActivity activity) {
        this.activity = activity;
    }
}
