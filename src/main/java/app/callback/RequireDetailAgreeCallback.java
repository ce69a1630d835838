/*
 * Handles the response to agreeing on a requirement detail. Success sets the activity result to OK
 * and closes the screen, while an error is logged and shown.
 */
package app.callback;

import android.app.Activity;
import android.util.Log;

import com.torveto.logistics.app.activity.RequireDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class RequireDetailAgreeCallback extends DefaultObserver<ApiResponse> {
   public final RequireDetailActivity activity;
   
   public RequireDetailAgreeCallback(RequireDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(ApiResponse result) {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
   }
   
   @Override
   public void onError(Throwable e) {
      // On error the screen stays open and its result is left unset.
      Log.e(RequireDetailActivity.TAG, "agree error", e);
      
      activity.showError(e);
   }
}
