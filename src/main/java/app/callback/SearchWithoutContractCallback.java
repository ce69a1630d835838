/*
 * Puts each list emitted by the without-contract search into the activity's adapter in place of
 * the old one.
 */
package app.callback;

import com.torveto.logistics.app.activity.SearchWithoutContractActivity;
import com.torveto.logistics.app.adapter.WithoutContractRecyclerAdapter;

import app.net.DefaultObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SearchWithoutContractCallback extends DefaultObserver {
    public final SearchWithoutContractActivity activity;

    public SearchWithoutContractCallback(SearchWithoutContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription's Disposable is stored on activity.disposable, where the activity can
        // reach the search in flight.
        activity.disposable = d;
    }

    @Override
    public void onSuccess(Object data) {
        List contracts = (List) data;
        WithoutContractRecyclerAdapter adapter = activity.withoutContractAdapter;
        // A null result keeps the earlier rows. Any other list replaces adapter.contracts whole,
        // and notifyDataSetChanged rebinds all rows.
        if (contracts != null) {
            adapter.contracts = contracts;
            adapter.notifyDataSetChanged();
        }
    }
}
