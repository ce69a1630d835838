/*
 * Replaces the contract search results shown by the activity's adapter with each list the search
 * emits.
 */
package app.callback;

import com.torveto.logistics.app.activity.SearchWithContractActivity;
import com.torveto.logistics.app.adapter.WithContractRecyclerAdapter;

import app.net.DefaultObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SearchWithContractCallback extends DefaultObserver {
    public final SearchWithContractActivity activity;

    public SearchWithContractCallback(SearchWithContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is kept on activity.disposable, where the activity can reach the running
        // search.
        activity.disposable = d;
    }

    @Override
    public void onSuccess(Object data) {
        List contracts = (List) data;
        WithContractRecyclerAdapter adapter = activity.contractAdapter;
        // A null list leaves the previous results on screen. Otherwise the whole list is swapped
        // and every row is redrawn.
        if (contracts != null) {
            adapter.contracts = contracts;
            adapter.notifyDataSetChanged();
        }
    }
}
