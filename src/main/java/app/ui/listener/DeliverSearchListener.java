package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.ApkInstaller;
import com.torveto.logistics.app.fragment.DeliverFragment;

public final class DeliverSearchListener implements TextView.OnEditorActionListener {

    public final DeliverFragment fragment;

    public DeliverSearchListener(DeliverFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any other action id is ignored. Returns false so the event is not consumed.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME_ACTION_SEARCH
        if (actionId == 3) {
            ApkInstaller.hideKeyboard(fragment.viewSearchEdit);
            // 0 is View.VISIBLE, so the cancel control is shown.
            fragment.viewCancel.setVisibility(0);
            fragment.search(fragment.viewSearchEdit.getEditableText().toString());
        }
        return false;
    }
}
