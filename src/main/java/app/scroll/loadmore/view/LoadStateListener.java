package app.scroll.loadmore.view;

/**
 * 监听加载状态变化
 */
public interface LoadStateListener {
    /**
     * Called when loading begins; onLoaded follows when it ends.
     */
    void onLoading();

    void onLoaded();
}
