/*
 * Robolectric tests that drive a PullToRefreshLayout with hand-made touch events instead of real
 * input. Each test builds a layout holding one child view and registers a listener that counts
 * refresh and load-more callbacks. It then performs a down-move-up drag and runs the main looper
 * so that posted work finishes. Finally it checks the counters and the refreshing or loading flag,
 * both before and after finishRefresh.
 */
package com.torveto.logistics.app.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.scroll.loadmore.view.LoadStateListener;

/** The pull gestures that refresh a list or load more of it, and their end. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    /**
     * Counters bumped by the listener in layout(); JUnit 4 makes a fresh test instance for every
     * test method, so each test starts from 0.
     */
    private int refreshes;
    private int loadMores;

    /**
     * Builds the layout in code, so the framework never inflates it from XML and never calls
     * onFinishInflate; the child is added first and onFinishInflate is then called by hand.
     */
    private PullToRefreshLayout layout() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication(), null);
        layout.addView(new View(layout.getContext()));
        layout.onFinishInflate();
        layout.setOnRefreshListener(new LoadStateListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        return layout;
    }

    /** Touches down, drags by dy and lets go there; the layout opens by a third of the drag. */
    private static void pull(PullToRefreshLayout layout, int dy) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The down goes
        // through the intercept hook, while the move and up go straight to onTouchEvent, 10 ms
        // apart, all at x 0 from a start y of 600.
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 600 + dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 600 + dy, 0));
        // Runs main-looper tasks due within the next second, so animations and delayed callbacks
        // started by the release finish before the caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aPullToTheTriggerRefreshesOnceAndFinishingClosesTheHeader() {
        PullToRefreshLayout layout = layout();
        // A layout that opens by a third of the drag reaches exactly headerTriggerHeight here;
        // with a trigger of 60 px, for example, the drag is 180 px and the header opens 60 px.
        pull(layout, 3 * PullToRefreshLayout.headerTriggerHeight);
        assertEquals(1, refreshes);
        assertTrue(layout.headerRefreshing);

        // The header closes through looper work, so the flag is read only after idling.
        layout.finishRefresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.headerRefreshing);
    }

    @Test
    public void aPullUpToTheTriggerLoadsOnceAndFinishingClosesTheFooter() {
        PullToRefreshLayout layout = layout();
        // Load-more is switched on explicitly, so the test does not depend on its default.
        layout.setCanLoadMore(true);
        // A negative dy moves the finger upward, which opens the footer by a third of the drag,
        // exactly to footerTriggerHeight.
        pull(layout, -3 * PullToRefreshLayout.footerTriggerHeight);
        assertEquals(1, loadMores);
        assertTrue(layout.footerLoading);

        // The same finishRefresh call that ends a header refresh also ends footer loading.
        layout.finishRefresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse("touches reach the list again", layout.footerLoading);
    }
}
