/*
 * Starts a stock search when the search key on the keyboard is pressed. It closes the keyboard,
 * makes the cancel control visible and searches with the text currently in the fragment's search
 * field.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.CommonUtils;
import com.torveto.logistics.app.fragment.StockFragment;

public final class StockSearchListener implements TextView.OnEditorActionListener {

    public final StockFragment fragment;

    public StockSearchListener(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(fragment.viewSearchEdit);
            fragment.viewCancel.setVisibility(View.VISIBLE);
            fragment.search(fragment.viewSearchEdit.getEditableText().toString());
        }
        // Returning false keeps the editor's own action handling in place. Any other action id
        // passes through untouched.
        return false;
    }
}
