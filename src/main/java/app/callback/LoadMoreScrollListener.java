/*
 * Bridges the shared load-more scroll listener to the product selection screen's paging flags.
 */
package app.callback;

import com.torveto.logistics.app.activity.WithoutContractSelectProductActivity;

/**
 * Loads the next page of the product search when the list is scrolled to its end, unless a page
 * is loading or the last one has come.
 */
public class LoadMoreScrollListener extends app.scroll.loadmore.LoadMoreScrollListener {
    public final WithoutContractSelectProductActivity activity;

    public LoadMoreScrollListener(WithoutContractSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.loading && !activity.noMoreData) {
            // loading is set before loadNextPage, so a second scroll event during the request is
            // turned away. Paging stays stopped until the activity clears this flag.
            activity.loading = true;
            activity.loadNextPage();
        }
    }
}
