/*
 * Holds the without-contract search activity for use as that adapter's click listener; it defines
 * no methods of its own.
 */
package app.callback;

import com.torveto.logistics.app.activity.SearchWithoutContractActivity;
import com.torveto.logistics.app.adapter.WithoutContractRecyclerAdapter;

public final class SearchWithoutContractListener implements WithoutContractRecyclerAdapter.WithoutContractClickListener {
    public final SearchWithoutContractActivity activity;

    public SearchWithoutContractListener(SearchWithoutContractActivity activity) {
        this.activity = activity;
    }
}
