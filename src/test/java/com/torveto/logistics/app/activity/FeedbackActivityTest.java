/*
 * Checks the feedback screen's submit rules in order—suggestion first, then contact—with a toast
 * for each missing field and a confirmation once both are filled, and that the title bar's first
 * child closes the screen.
 */
package com.torveto.logistics.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torveto.logistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theBindingFindsTheViewsAndAClickChecksTheFieldsInOrder() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        String prompt = activity.getString(R.string.please_fill_in_suggestion);

        // Whitespace alone counts as an empty suggestion.
        activity.viewSuggestion.setText("  ");
        activity.findViewById(R.id.view_submit_suggestion).performClick();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());

        activity.viewSuggestion.setText("运单太慢");
        // Idling after each edit lets work posted by the text change run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.view_submit_suggestion).performClick();
        assertEquals(activity.getString(R.string.please_fill_in_contact), ShadowToast.getTextOfLatestToast());

        activity.viewContact.setText("13800000002");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.view_submit_suggestion).performClick();
        assertEquals(activity.getString(R.string.comments_have_been_submitted), ShadowToast.getTextOfLatestToast());

        // The first child of the title bar acts as back and finishes the screen.
        activity.viewTitleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
