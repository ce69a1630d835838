/*
 * Click handler that closes the supplier interview screen by finishing its activity; the clicked
 * view is ignored.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.SupplierInterviewActivity;

public final class SupplierInterviewCloseListener implements View.OnClickListener {
   public final SupplierInterviewActivity activity;
   
   public SupplierInterviewCloseListener(SupplierInterviewActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
