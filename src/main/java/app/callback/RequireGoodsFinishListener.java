/*
 * Click listener that closes the require-goods screen by finishing its activity, whichever view it
 * is attached to.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.RequireGoodsActivity;

public final class RequireGoodsFinishListener implements View.OnClickListener {
    public final RequireGoodsActivity activity;

    public RequireGoodsFinishListener(RequireGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
