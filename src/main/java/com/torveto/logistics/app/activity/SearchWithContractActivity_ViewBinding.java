/*
 * Connects SearchWithContractActivity to its layout. The constructor finds each required view in
 * source by id, casts it and stores it in the activity's field, then gives the cancel view a
 * debounced click handler that closes the activity. ButterKnife.bind in the activity's onCreate
 * runs this constructor.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchWithContractActivity_ViewBinding implements Unbinder {
    public View cancelView;

    public SearchWithContractActivity_ViewBinding(final SearchWithContractActivity activity, View source) {
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view has another type, so a layout mismatch shows up at bind time rather than at
        // first use.
        activity.viewSearchEdit = Utils.castView(Utils.findRequiredView(source,R.id.view_search_edit,"field 'viewSearchEdit'"),R.id.view_search_edit,"field 'viewSearchEdit'", ClearEditText.class);
        activity.viewRecycler = Utils.castView(Utils.findRequiredView(source,R.id.view_recycler,"field 'viewRecycler'"),R.id.view_recycler,"field 'viewRecycler'", RecyclerView.class);
        (cancelView = Utils.findRequiredView(source,R.id.view_cancel,"method 'onCancelClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Cancel only finishes the activity; it sets no result for the caller.
                activity.finish();
            }
        });
    }
    @Override
    public void unbind() {
    }
}
