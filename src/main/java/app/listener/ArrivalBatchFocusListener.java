/*
 * Attaches the given TextWatcher to the batch row's arrival quantity field when the watched view
 * gains focus, and detaches it when focus is lost.
 */
package app.listener;

import android.text.TextWatcher;
import android.view.View;

import com.torveto.logistics.app.adapter.ProductArrivalRecyclerAdapter;

public final class ArrivalBatchFocusListener implements View.OnFocusChangeListener {

    public final ProductArrivalRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder holder;

    public final TextWatcher watcher;

    public ArrivalBatchFocusListener(ProductArrivalRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder holder, TextWatcher watcher) {
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Edits reach the watcher only while focused; text changes made while focus is
            // elsewhere go unobserved.
            holder.viewArrivalQuantity.addTextChangedListener(watcher);
        } else {
            holder.viewArrivalQuantity.removeTextChangedListener(watcher);
        }
    }
}
