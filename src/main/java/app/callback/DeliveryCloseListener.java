/*
 * Click handler that closes the delivery detail screen by finishing its activity, whatever view
 * was clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;

public final class DeliveryCloseListener implements View.OnClickListener {
   public final ToBeDeliveredDetailActivity activity;
   
   public DeliveryCloseListener(ToBeDeliveredDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
