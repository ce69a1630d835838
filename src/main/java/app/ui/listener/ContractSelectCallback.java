/*
 * Holds the StockFragment and Context that a contract-selection dialog callback works with. Both
 * are fixed at construction and exposed as public fields.
 */
package app.ui.listener;

import android.content.Context;

import com.torveto.logistics.app.dialog.SelectContractDialog;
import com.torveto.logistics.app.fragment.StockFragment;

public class ContractSelectCallback implements SelectContractDialog.Callback {

    public final StockFragment fragment;
    public final Context context;

    public ContractSelectCallback(StockFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

}
