/*
 * Click listener that closes the require-goods order detail screen by finishing its activity,
 * whatever view was clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.RequireGoodsOrderDetailActivity;

public final class RequireGoodsOrderDetailFinishListener implements View.OnClickListener {
    public final RequireGoodsOrderDetailActivity activity;

    public RequireGoodsOrderDetailFinishListener(RequireGoodsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
