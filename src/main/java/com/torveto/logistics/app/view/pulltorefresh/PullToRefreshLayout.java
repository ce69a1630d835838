/*
 * Hosts one content view with a pull-down header above it and a pull-up footer below it, both
 * starting at zero height. onInterceptTouchEvent decides whether a vertical drag belongs to the
 * pull gesture. onTouchEvent then sizes the header or footer to a third of the drag and shifts the
 * content by the same amount. On release, a pull short of the trigger height animates back to
 * zero. A longer pull settles at the trigger height, sets that side's busy flag and reports to
 * refreshListener. finishRefresh later animates any busy side back to zero and clears its flag.
 */
package com.torveto.logistics.app.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.scroll.loadmore.view.LoadMoreLayout;
import app.scroll.loadmore.view.LoadMoreView;
import app.scroll.loadmore.view.LoadStateListener;
import app.scroll.loadmore.view.RefreshLayout;
import app.scroll.loadmore.view.RefreshView;

public class PullToRefreshLayout extends FrameLayout {
    /**
     * Pixel sizes set by every constructor from dp values. Being static, they are shared by all
     * instances, and the last one built wins. The trigger heights decide whether a release starts
     * a refresh or load, and the max heights cap how far each side opens.
     */
    public static int headerTriggerHeight;
    public static int footerTriggerHeight;
    public static int headerMaxHeight;
    public static int footerMaxHeight;

    public RefreshView headerView; // 顶部刷新视图
    public LoadMoreView footerView; //底部加载视图

    public View contentView; // 内容视图

    /**
     * downY marks where the gesture began and stays fixed for it. lastY is reset on ACTION_DOWN
     * and then updated only by onTouchEvent moves, so the intercept check measures from the down
     * position.
     */
    public float downY, lastY; // 触摸坐标Y
    public int touchSlop; // 系统认为的最小滑动距离

    /**
     * Busy flags set when a settle animation reaches the trigger height. While either is true,
     * onTouchEvent swallows every event. Only animateBack reaching zero clears them.
     */
    public boolean headerRefreshing = false;
    public boolean footerLoading = false;
    public boolean canRefresh = true; // 只是否可以下拉, 默认可以下拉
    public boolean canLoadMore = false; // 只是否可以上拉, 默认不可上拉

    public LoadStateListener refreshListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 60 dp and 120 dp go through dpToPx, so at density 2.0 the triggers are 120 px and the
        // maxima 240 px.
        headerTriggerHeight = dpToPx(context, 60);
        footerTriggerHeight = dpToPx(context, 60);
        headerMaxHeight = dpToPx(context, 120);
        footerMaxHeight = dpToPx(context, 120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // 确保布局只有一个子视图
        if (getChildCount() > 1) {
            throw new IllegalStateException("PullToRefreshLayout can host only one direct child");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so index 0 is the declared content view. The
        // header is then inserted ahead of it and the footer appended after it.
        contentView = getChildAt(0); //默认第一个是内容视图
        addHeaderView(); // 头部刷新
        addFooterView(); // 尾部加载更多
    }

    // 下拉刷新默认视图
    public final void addHeaderView() {
        // Reuses the current headerView or creates a default RefreshLayout, then detaches the view
        // from any parent before adding it, since adding a view that already has a parent throws.
        if (headerView == null) {
            headerView = new RefreshLayout(getContext());
        } else {
            removeView(headerView.getView());
        }
        // Height 0 keeps the header hidden until a drag or an animation writes its layout height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerView.getView().setLayoutParams(params);
        // 防止已经添加过view，再次添加，报错
        if (headerView.getView().getParent() != null) {
            ((ViewGroup) headerView.getView().getParent()).removeAllViews();
        }
        // Index 0 draws the header beneath the content, so moving the content down uncovers it.
        addView(headerView.getView(), 0);
    }

    //上拉加载默认视图
    public final void addFooterView() {
        if (footerView == null) {
            footerView = new LoadMoreLayout(getContext());
        } else {
            removeView(footerView.getView());
        }
        // Bottom gravity pins the footer to the lower edge, and height 0 hides it until a pull
        // opens it.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.BOTTOM; // 底部对齐
        footerView.getView().setLayoutParams(params);
        // 防止已经添加过view，再次添加，报错
        if (footerView.getView().getParent() != null) {
            ((ViewGroup) footerView.getView().getParent()).removeAllViews();
        }
        // Appended last, so it is drawn over the strip the content leaves when it is moved up.
        addView(footerView.getView());
    }

    /**
     * 选择传入头部刷新View
     */
    public void setHeaderView(RefreshView refreshView) {
        // The given view must be a RefreshLayout, because the touch and animation code casts
        // headerView to it to reach the arrow, spinner and label.
        headerView = refreshView;
        addHeaderView();
    }

    /**
     * 选择传入底部加载View
     */
    public void setFooterView(LoadMoreView loadMoreView) {
        // The given view must be a LoadMoreLayout for the same reason the header must be a
        // RefreshLayout.
        footerView = loadMoreView;
        addFooterView();
    }

    /**
     * 分发事件确定是否进行拦截滑动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both directions disabled the layout never takes a gesture, so the child gets every
        // touch.
        if (!canRefresh && !canLoadMore) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean shouldInterceptTouchEvent = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = currentY - lastY; // 计算滑动方向

                //  向下滑动时满足滑动状态值, 所以 -1
                if (canRefresh && deltaY > touchSlop && (contentView == null || !contentView.canScrollVertically(-1))) {
                    // A downward drag beyond touchSlop is taken only while the content cannot
                    // scroll further up, or is null. For example, with touchSlop 16 px, a 20 px
                    // drag at the top of the list is intercepted.
                    shouldInterceptTouchEvent = true;
                }
                //  向上滑动时满足滑动状态值, 所以 1
                if (canLoadMore && deltaY < -touchSlop && (contentView == null || !contentView.canScrollVertically(1))) {
                    // Mirror case: an upward drag beyond touchSlop is taken only when loading more
                    // is enabled and the content cannot scroll further down.
                    shouldInterceptTouchEvent = true;
                }
                break;
        }
        return shouldInterceptTouchEvent || super.onInterceptTouchEvent(ev);
    }

    /**
     * 滑动拦截时触发
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a refresh or load runs, the gesture is consumed without moving anything, so
        // neither side can be dragged again until finishRefresh brings it back.
        if (headerRefreshing || footerLoading) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                // The drag is divided by 3 as resistance, so a 300 px finger move opens the header
                // 100 px.
                float diffY = (lastY - downY) / 3;
                if (diffY > 0 && canRefresh) {
                    // Clamped to 0..headerMaxHeight. The same value becomes the header's layout
                    // height and the content's offset, and requestLayout applies the new height.
                    float translateY = Math.max(0, Math.min(headerMaxHeight, diffY));
                    headerView.getView().getLayoutParams().height = (int) translateY;
                    contentView.setTranslationY(translateY);
                    requestLayout();
                    RefreshLayout refreshLayout = (RefreshLayout) headerView;
                    // The arrow flips once the pull passes 90% of the trigger height, and the
                    // label switches at 10 px short of it. With a 120 px trigger, the arrow flips
                    // past 108 px and the label switches from 110 px.
                    refreshLayout.arrowView.setRotation(translateY / headerTriggerHeight > 0.9F ? 180.0F : 0.0F);
                    refreshLayout.textView.setText(translateY >= headerTriggerHeight - 10.0F
                            ? "\u677e\u5f00\u5237\u65b0" : "\u4e0b\u62c9\u5237\u65b0");
                } else if (canLoadMore) {
                    // Reached for an upward drag, or a downward one while refresh is disabled. The
                    // footer opens by the absolute drag, capped at footerMaxHeight, and the
                    // content moves up by that amount.
                    float translateY = Math.max(0, Math.abs(Math.min(footerMaxHeight, Math.abs(diffY))));
                    footerView.getView().getLayoutParams().height = (int) translateY;
                    contentView.setTranslationY(-translateY);
                    requestLayout();
                    LoadMoreLayout loadMoreLayout = (LoadMoreLayout) footerView;
                    // Rotations are the reverse of the header's: 180 below 90% of the trigger, 0
                    // above it.
                    loadMoreLayout.arrowView.setRotation(translateY / footerTriggerHeight > 0.9F ? 0.0F : 180.0F);
                    loadMoreLayout.textView.setText(translateY >= footerTriggerHeight - 10.0F
                            ? "\u677e\u5f00\u52a0\u8f7d" : "\u4e0a\u62c9\u52a0\u8f7d");
                }
                // Moves are consumed here so FrameLayout does not also handle them.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The cast applies to the difference before the integer division, so a 301.7 px
                // drag gives 301 / 3 = 100.
                int diff = (int) (event.getY() - downY) / 3;
                if (diff > 0 && canRefresh) { // 刷新滑动
                    if (diff < headerTriggerHeight) { // 未达到触发高度 恢复原状
                        // Short of the trigger, the header shrinks from the released height to 0,
                        // and its arrow, spinner and label are reset at once.
                        animateBack(diff, 0);
                        RefreshLayout refreshLayout = (RefreshLayout) headerView;
                        refreshLayout.arrowView.setVisibility(View.VISIBLE);
                        refreshLayout.progressBar.setVisibility(View.GONE);
                        refreshLayout.textView.setText("\u4e0b\u62c9\u5237\u65b0");
                    } else { // 达到顶部刷新距离 触发刷新
                        // At or past the trigger, the header jumps to the pull capped at the
                        // maximum, then settles at the trigger height. With trigger 120, max 240
                        // and a pull of 300, it animates from 240 down to 120 before the listener
                        // runs.
                        int endHeight = Math.min(diff, headerMaxHeight);
                        animateHeight(0, endHeight, headerTriggerHeight, new AnimationEndListener() {
                            @Override
                            public void onComplete() {
                                // The flag is set before the callback, so drags stay blocked while
                                // the listener's work is pending.
                                headerRefreshing = true;
                                if (refreshListener != null) {
                                    refreshListener.onRefresh();
                                }
                                RefreshLayout refreshLayout = (RefreshLayout) headerView;
                                refreshLayout.arrowView.setVisibility(View.GONE);
                                refreshLayout.progressBar.setVisibility(View.VISIBLE);
                                refreshLayout.textView.setText("\u5237\u65b0\u4e2d...");
                            }
                        });
                    }
                } else if (canLoadMore) { // 加载滑动
                    int pullDistance = Math.abs(diff);
                    if (Math.abs(diff) < footerTriggerHeight) { // 未达到触发高度 恢复原状
                        animateBack(pullDistance, 1);
                        LoadMoreLayout loadMoreLayout = (LoadMoreLayout) footerView;
                        loadMoreLayout.arrowView.setVisibility(View.VISIBLE);
                        loadMoreLayout.progressBar.setVisibility(View.GONE);
                        loadMoreLayout.textView.setText("\u4e0a\u62c9\u52a0\u8f7d");
                    } else { // 达到底部加载距离 触发加载
                        // Same flow for the footer: it runs from the capped pull down to
                        // footerTriggerHeight, then footerLoading is set and onLoadMore is called.
                        int endHeight = Math.min(pullDistance, footerMaxHeight);
                        animateHeight(1, endHeight, footerTriggerHeight, new AnimationEndListener() {
                            @Override
                            public void onComplete() {
                                footerLoading = true;
                                if (refreshListener != null) {
                                    // The footer reports through onLoadMore, while the header
                                    // reports through onRefresh.
                                    refreshListener.onLoadMore();
                                }
                                LoadMoreLayout loadMoreLayout = (LoadMoreLayout) footerView;
                                loadMoreLayout.arrowView.setVisibility(View.GONE);
                                loadMoreLayout.progressBar.setVisibility(View.VISIBLE);
                                loadMoreLayout.textView.setText("\u52a0\u8f7d\u4e2d...");
                            }
                        });
                    }
                }
                break;
        }
        // Released and other events still reach FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * side 0 drives the header, and any other value drives the footer. The listener runs once, on
     * the first update whose value equals `to`, which for from == to is the first frame.
     */
    public final void animateHeight(final int side, final int from, final int to, final AnimationEndListener animationEndListener) {
        // Each frame writes the animated value to the chosen side's layout height and to the
        // content offset, negated for the footer, and then requests layout.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean completed;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                if (side == 0) {
                    headerView.getView().getLayoutParams().height = height;
                    contentView.setTranslationY(height);
                } else {
                    footerView.getView().getLayoutParams().height = height;
                    contentView.setTranslationY(-height);
                }
                if (height == to && !completed && animationEndListener != null) {
                    completed = true;
                    animationEndListener.onComplete();
                }
                // The layout request follows the callback, so the callback's own view changes are
                // laid out in the same pass.
                requestLayout();
            }
        });
        animator.start();
    }

    /**
     * 视图归位动画
     */
    public final void animateBack(int startHeight, final int side) {
        // Runs from startHeight down to 0. On the frame that reaches 0, the listener clears that
        // side's busy flag and restores its idle arrow, spinner and label.
        animateHeight(side, startHeight, 0, new AnimationEndListener() {
            @Override
            public void onComplete() {
                if (side == 0) {
                    //通知见面状态视图恢复到初始状态
                    headerRefreshing = false;
                    RefreshLayout refreshLayout = (RefreshLayout) headerView;
                    refreshLayout.arrowView.setVisibility(View.VISIBLE);
                    refreshLayout.progressBar.setVisibility(View.GONE);
                    refreshLayout.textView.setText("\u4e0b\u62c9\u5237\u65b0");
                } else {
                    footerLoading = false;
                    LoadMoreLayout loadMoreLayout = (LoadMoreLayout) footerView;
                    loadMoreLayout.arrowView.setVisibility(View.VISIBLE);
                    loadMoreLayout.progressBar.setVisibility(View.GONE);
                    loadMoreLayout.textView.setText("\u4e0a\u62c9\u52a0\u8f7d");
                }
            }
        });
    }

    public void finishRefresh() {
        setFinish(0);
        // A footer load ends here too, since it has no finish call of its own.
        setFinish(1);
    }

    /**
     * 恢复初始状态
     */
    private void setFinish(int side) {
        int height;
        if (side == 0) {
            // Does nothing unless that side has a view, is open and is marked busy, so calling
            // finishRefresh on an idle layout changes nothing.
            if (headerView == null || headerView.getView().getLayoutParams().height <= 0 || !headerRefreshing)
                return;
            // The animation starts from the trigger height, where a completed pull settles.
            height = headerTriggerHeight;
        } else {
            if (footerView == null || footerView.getView().getLayoutParams().height <= 0 || !footerLoading)
                return;
            height = footerTriggerHeight;
        }
        animateBack(height, side);
    }

    /**
     * 动画结束回调
     */
    public interface AnimationEndListener {
        void onComplete();
    }

    /**
     * dp转px
     */
    public final int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 60 dp at density 1.5 gives
        // 90.5, which becomes 90.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否可以下拉
     */
    public void setCanRefresh(boolean canRefresh) {
        // Read only by the touch handlers, so a change applies from the next touch event.
        this.canRefresh = canRefresh;
    }

    /**
     * 是否可以上拉
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnRefreshListener(LoadStateListener listener) {
        this.refreshListener = listener;
    }
}
