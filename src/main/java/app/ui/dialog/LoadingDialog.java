/*
 * Shows a dialog in the app dialog theme with the loading layout as its content, all set up in the
 * constructor.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torveto.logistics.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.view_loading_dialog);
    }
}
