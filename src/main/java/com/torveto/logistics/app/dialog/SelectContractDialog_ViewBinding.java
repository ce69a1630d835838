/*
 * Handles clicks in the contract-choice dialog: a tap on the root view dismisses it, and the two
 * option views each open a search screen. Both options treat the dialog's listener as a
 * ContractSelectCallback, dismiss the dialog held by that callback's fragment, then start an
 * activity from the callback's context; they differ only in the activity class,
 * SearchWithContractActivity or SearchWithoutContractActivity.
 */
package com.torveto.logistics.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SearchWithContractActivity;
import com.torveto.logistics.app.activity.SearchWithoutContractActivity;

import app.ui.listener.ContractSelectCallback;

public class SelectContractDialog_ViewBinding implements Unbinder {
    public View rootView;
    public View withContractView;
    public View withoutContractView;

    public SelectContractDialog_ViewBinding(final SelectContractDialog target, View source) {

        // A tap on the root view closes the dialog without starting either search.
        rootView = Utils.findRequiredView(source, R.id.view_root, "method 'onRootClick'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });

        withContractView = Utils.findRequiredView(source, R.id.view_with_contract, "method 'onWithContractClick'");
        withContractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.listener != null) {
                    // The cast throws ClassCastException if the listener is any other type, so
                    // only a ContractSelectCallback may be set on this dialog.
                    ContractSelectCallback callback = (ContractSelectCallback) target.listener;
                    callback.fragment.selectContractDialog.dismiss();
                    Context context = callback.context;
                    context.startActivity(new Intent(context, SearchWithContractActivity.class));
                }
            }
        });

        withoutContractView = Utils.findRequiredView(source, R.id.view_without_contract,
                "method 'onWithoutContractClick'");
        withoutContractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no listener, neither option reacts and the dialog stays open.
                if (target.listener != null) {
                    ContractSelectCallback callback = (ContractSelectCallback) target.listener;
                    callback.fragment.selectContractDialog.dismiss();
                    Context context = callback.context;
                    context.startActivity(new Intent(context, SearchWithoutContractActivity.class));
                }
            }
        });
    }
    @Override
    public void unbind() {
    }
}
