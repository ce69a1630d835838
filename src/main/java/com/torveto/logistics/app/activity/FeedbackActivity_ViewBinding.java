/*
 * Binds the feedback form's title bar and its two text fields onto FeedbackActivity and handles
 * the submit button. A submit tap reads and trims both fields, then shows one toast chosen by the
 * first field found empty. The shown code sends the entered text nowhere.
 */
package com.torveto.logistics.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import common.util.AppUtils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
        target.viewTitleBar = Utils.castView(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        view = Utils.findRequiredView(source, R.id.view_suggestion, "field 'viewSuggestion'");
        target.viewSuggestion = Utils.castView(view, R.id.view_suggestion, "field 'viewSuggestion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_contact, "field 'viewContact'");
        target.viewContact = Utils.castView(view, R.id.view_contact, "field 'viewContact'", EditText.class);

        // The submit view is kept only in submitSuggestionView; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.view_submit_suggestion, "method 'onSubmitSuggestionClick'");
        submitSuggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Because the text is trimmed, input of only spaces counts as empty. The checks
                // run in order: both blank gives the suggestion prompt, a filled suggestion with
                // contact "  " gives the contact prompt, and both filled gives the submitted
                // message.
                String suggestion = target.viewSuggestion.getText().toString().trim();
                String contact = target.viewContact.getText().toString().trim();
                int resId;
                if (TextUtils.isEmpty(suggestion)) {
                    resId = R.string.please_fill_in_suggestion;
                } else if (TextUtils.isEmpty(contact)) {
                    resId = R.string.please_fill_in_contact;
                } else {
                    resId = R.string.comments_have_been_submitted;
                }
                AppUtils.showToast(target, resId);
            }
        });
    }


    public View submitSuggestionView;
    @Override
    public void unbind() {
    }
}
