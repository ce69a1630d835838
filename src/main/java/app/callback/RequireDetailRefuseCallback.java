/*
 * Handles the response to refusing a requirement detail. Success sets the activity result to OK
 * and closes the screen, while an error is logged and shown.
 */
package app.callback;

import android.app.Activity;
import android.util.Log;

import com.torveto.logistics.app.activity.RequireDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class RequireDetailRefuseCallback extends DefaultObserver<ApiResponse> {
   public final RequireDetailActivity activity;
   
   public RequireDetailRefuseCallback(RequireDetailActivity activity) {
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
      Log.e(RequireDetailActivity.TAG, "refuse error", e);
      
      activity.showError(e);
   }
}
