/*
 * Drives LoadMoreScrollListener by hand over a laid-out list of three items, to check when
 * onLoadMore fires. The calls mirror what RecyclerView would send: a scroll callback with no drag,
 * then a drag followed by a scroll, then idle followed by another scroll. Only the middle case may
 * count.
 */
package app.scroll.loadmore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreScrollListenerTest {

    @Test
    public void loadsMoreOnlyWhileTheUserScrollsAndTheLastItemShows() {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // A list 480 pixels tall holds all three TextView rows, so the last item is already
        // visible and only the scroll state decides whether a load happens.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 480);
        int[] loads = {0};
        LoadMoreScrollListener listener = new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        };

        // dy is 0 and there has been no state change, which is how a layout pass reports itself.
        listener.onScrolled(recycler, 0, 0);
        assertEquals("a layout pass alone does not load", 0, loads[0]);
        listener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_DRAGGING);
        // A drag, then a downward scroll while the last row shows: this is the one case that
        // loads.
        listener.onScrolled(recycler, 0, 10);
        assertEquals(1, loads[0]);
        // Going idle resets the listener, so the same scroll that loaded a moment ago no longer
        // counts.
        listener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE);
        listener.onScrolled(recycler, 0, 10);
        assertEquals("idle clears the flag", 1, loads[0]);
    }
}
