package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torveto.logistics.R;

import butterknife.ButterKnife;

/**
 * Asks whether the goods to stock come with a contract or without one.
 */
public class SelectContractDialog extends Dialog {

    public Callback listener;

    public SelectContractDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.view_select_contract_dialog);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    public interface Callback {
    }
}
