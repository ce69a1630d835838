package app.scroll.loadmore.view;

/**
 * 监听加载状态变化
 */
public interface LoadStateListener {
    /**
     * Called when a pull on the header starts a refresh; onLoadMore is the footer's pull.
     */
    void onRefresh();

    void onLoadMore();
}
