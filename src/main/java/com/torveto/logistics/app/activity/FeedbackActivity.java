/*
 * Shows the feedback form. onCreate inflates and binds the layout, sets the status bar to white,
 * and gives the title bar a back icon whose clicks go to FeedbackCloseListener. The submit tap is
 * handled in the activity's binding class.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.FeedbackCloseListener;

public class FeedbackActivity extends BaseErrorActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_suggestion)
    public EditText viewSuggestion;

    @BindView(R.id.view_contact)
    public EditText viewContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to happen before the title bar calls below, because they use the bound
        // field.
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#FFFFFF", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new FeedbackCloseListener(this));
    }
}
