/*
 * Runs a product search when the keyboard's search action fires in
 * WithoutContractSelectProductActivity. It hides the keyboard first and then searches with the
 * text currently in the search field.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.CommonUtils;
import com.torveto.logistics.app.activity.WithoutContractSelectProductActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final WithoutContractSelectProductActivity activity;

    public SearchEditorActionListener(WithoutContractSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(activity.viewSearchEdit);
            activity.search(activity.viewSearchEdit.getEditableText().toString());
        }
        // Returning false leaves the action unconsumed, so default handling still runs. Other
        // action ids do nothing here.
        return false;
    }
}
