/*
 * Removes the batch at a stored position from the outbound batch adapter's batches list on click,
 * then redraws the whole list with notifyDataSetChanged.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.ProductOutboundRecyclerAdapter;

public final class BatchRemoveListener implements View.OnClickListener {

    public final ProductOutboundRecyclerAdapter.BatchRecyclerAdapter adapter;
    /**
     * The index into batches is fixed when the listener is created.
     */
    public final int position;

    public BatchRemoveListener(ProductOutboundRecyclerAdapter.BatchRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.batches.remove(position);
        adapter.notifyDataSetChanged();
    }
}
