/*
 * Click listener that ends the held OrderDetailActivity through finish(), ignoring the clicked
 * view.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.OrderDetailActivity;

public final class OrderDetailCloseListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public OrderDetailCloseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
