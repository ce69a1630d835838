/*
 * Click handler that closes the forgotten-password screen by finishing its activity; the clicked
 * view is ignored.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.ForgetPasswordActivity;

public final class ForgetPasswordCloseListener implements View.OnClickListener {
   public final ForgetPasswordActivity activity;
   
   public ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
