/*
 * Runs a keyword search on the developer-requirement list when the keyboard's search action fires,
 * by resetting the list holder's paging state and reloading from the first page.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.CommonUtils;
import com.torveto.logistics.app.fragment.DeveloperRequireFragment;
import com.torveto.logistics.app.viewholder.DeveloperRequireViewHolder;

public final class DeveloperRequireSearchListener implements TextView.OnEditorActionListener {

    public final DeveloperRequireFragment fragment;

    public DeveloperRequireSearchListener(DeveloperRequireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils.hideKeyboard(fragment.viewSearchEdit);
            fragment.viewCancel.setVisibility(View.VISIBLE);
            String keyword = fragment.viewSearchEdit.getEditableText().toString();
            DeveloperRequireViewHolder viewHolder = fragment.requireHolder;
            // A search pressed while a load is in flight is dropped. Otherwise page 0, the new
            // keyword and a cleared reachedEnd flag must all be set before loadOrders, so the
            // reload starts fresh instead of continuing the old paging.
            if (!viewHolder.loading) {
                viewHolder.page = 0;
                viewHolder.keyword = keyword;
                viewHolder.reachedEnd = false;
                viewHolder.loadOrders();
            }
        }
        return false;
    }
}
