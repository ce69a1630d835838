/*
 * On each tap that passes the fast-click guard, builds a new AddPictureDialog for the
 * require-goods screen. The dialog gets a new AddPictureCallback that holds the activity twice.
 * Unlike the arrival listeners, it sets no target field before showing the dialog.
 */
package app.common.client.module.ui;

import com.torveto.logistics.app.activity.RequireGoodsActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.dialog.AddPictureDialog;

import app.callback.AddPictureCallback;
import app.util.CommonUtils;

/**
 * The require-goods attachment's add button: opens the picture dialog, whose choice
 * AddPictureCallback handles.
 */
public class RequireGoodsImageListener implements AddImageRecyclerAdapter.AddImageListener {
    public final RequireGoodsActivity activity;

    public RequireGoodsImageListener(RequireGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPicClick() {
        if (!CommonUtils.isFastClick()) {
            AddPictureDialog dialog = new AddPictureDialog(activity);
            dialog.listener = new AddPictureCallback(activity, activity);
            dialog.show();
        }
    }
}
