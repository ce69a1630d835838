/*
 * Click handler that closes the interview detail screen by finishing its activity; the clicked
 * view is ignored.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.InterviewDetailActivity;

public final class InterviewCloseListener implements View.OnClickListener {
   public final InterviewDetailActivity activity;
   
   public InterviewCloseListener(InterviewDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
