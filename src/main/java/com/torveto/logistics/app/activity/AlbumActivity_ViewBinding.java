/*
 * Binds AlbumActivity's grid and confirm views and wires two buttons. Confirm returns the
 * adapter's current selection to the caller with RESULT_OK under the "images" extra, and close
 * just finishes. Both use debouncing click listeners, and the clicked views are kept in fields.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

import app.supply.model.FileAttachment;

import java.io.Serializable;
import java.util.List;

public class AlbumActivity_ViewBinding implements Unbinder {

    public View confirmView;
    public View closeView;

    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler,
                "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);

        View view;
        // One lookup serves both the viewConfirm field and its click listener.
        view = Utils.findRequiredView(source, R.id.view_confirm, "field 'viewConfirm' and method 'onConfirmClick'");
        target.viewConfirm = Utils.castView(view, R.id.view_confirm, "field 'viewConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The selection is read at click time, so it holds every pick made until then.
                List<FileAttachment> files = target.adapter.selected;
                Intent intent = new Intent();
                // The cast requires the list object itself to be Serializable, and its
                // FileAttachment items must also serialize when the intent is delivered.
                intent.putExtra("images", (Serializable) files);
                target.setResult(Activity.RESULT_OK, intent);
                target.finish();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                target.finish();
            }
        });
    }
    @Override
    public void unbind() {
    }
}
