/*
 * Attaches the given TextWatcher to the batch row's product batch field when the watched view
 * gains focus, and detaches it when focus is lost.
 */
package app.listener;

import android.text.TextWatcher;
import android.view.View;

import com.torveto.logistics.app.adapter.ProductOutboundRecyclerAdapter;

public final class ProductBatchFocusListener implements View.OnFocusChangeListener {

    public final ProductOutboundRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder holder;

    public final TextWatcher watcher;

    public ProductBatchFocusListener(ProductOutboundRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder holder, TextWatcher watcher) {
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Edits reach the watcher only while focused; text changes made while focus is
            // elsewhere go unobserved.
            holder.viewProductBatch.addTextChangedListener(watcher);
        } else {
            holder.viewProductBatch.removeTextChangedListener(watcher);
        }
    }
}
