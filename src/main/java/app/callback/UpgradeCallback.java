package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.VersionInfo;
import com.torveto.logistics.app.activity.AboutActivity;

public class UpgradeCallback extends DefaultObserver {
    public final AboutActivity activity;

    public UpgradeCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(AboutActivity.TAG, "getUpgrade error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        VersionInfo response = (VersionInfo) data;

        // render
        // The dialog gets the response directly. upgradeInfo is stored only afterwards, for later
        // use by the activity.
        activity.showUpgradeDialog(response);
        this.activity.upgradeInfo = response;
    }
}
