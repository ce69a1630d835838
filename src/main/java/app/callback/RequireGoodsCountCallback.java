/*
 * Counts down the image upload replies for RequireGoodsActivity. Each success adds its result to
 * requisitionFiles, every reply lowers imageCount, and the reply that brings the count to 0 calls
 * submitRequire.
 */
package app.callback;

import com.torveto.logistics.app.activity.RequireGoodsActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class RequireGoodsCountCallback extends DefaultObserver {
    public final RequireGoodsActivity activity;

    public RequireGoodsCountCallback(RequireGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        activity.requisitionFiles.add(response.result);
        activity.imageCount--;
        if (activity.imageCount == 0) {
            RequireGoodsActivity.submitRequire(activity);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed upload still counts down. With 3 images and one failure, submitRequire runs
        // after the third reply with 2 entries in requisitionFiles.
        activity.imageCount--;
        if (activity.imageCount == 0) {
            RequireGoodsActivity.submitRequire(activity);
        }
    }
}
