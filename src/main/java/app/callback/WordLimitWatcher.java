/*
 * Shared by the per-screen watchers, which only pass their counter view to the constructor. The
 * before and on callbacks do nothing; only afterTextChanged writes to the counter.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many of the 500 characters a note field holds, as "n/500".
 */
public class WordLimitWatcher implements TextWatcher {
    public final TextView counter;

    public WordLimitWatcher(TextView counter) {
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is s.length(), so "hello" shows "5/500".
        counter.setText(String.format("%d/500", s.length()));
    }
}
