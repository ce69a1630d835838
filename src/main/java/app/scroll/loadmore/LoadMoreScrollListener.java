/*
 * Calls onLoadMore when a LinearLayoutManager list is dragged or flung and its last item is fully
 * visible. onScrollStateChanged keeps the scrolling flag that onScrolled reads.
 */
package app.scroll.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
监听RecycleView滑到底部 触发加载更多
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrolling;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            // The cast requires a LinearLayoutManager or a subclass of it.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // With 20 items this fires once position 19 is fully visible, and again on later
            // scroll events. An empty list also matches, since -1 equals 0 - 1.
            if (scrolling && lastVisibleItemPosition == totalItemCount - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    public abstract void onLoadMore();
}
