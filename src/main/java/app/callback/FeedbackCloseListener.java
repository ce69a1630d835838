/*
 * Click handler that closes the feedback screen by finishing its activity; the clicked view is
 * ignored.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.FeedbackActivity;

public final class FeedbackCloseListener implements View.OnClickListener {
   public final FeedbackActivity activity;
   
   public FeedbackCloseListener(FeedbackActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
