/*
 * Binds the settings layout to SettingActivity and handles its about and logout rows. The about
 * row opens AboutActivity. The logout row sends a logout request in the background and, without
 * waiting for its reply, clears the logged-in user, the "user" preferences and the API client's
 * cookies. It then returns RESULT_OK to the caller and closes the screen.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.net.ApiClient;
import app.net.RxConfig;
import app.rx.AppRepository;
import app.rx.ErrorMappingTransformer;
import app.rx.NetworkErrorTransformer;

import io.reactivex.rxjava3.core.Observable;
import common.util.AppUtils;

public class SettingActivity_ViewBinding implements Unbinder {
    public View aboutView;
    public View logoutView;

    public SettingActivity_ViewBinding(final SettingActivity settingActivity, View source) {
        // findRequiredView fails if view_title_bar is missing from the layout, and castView fails
        // if the view is not a TitleBarView.
        settingActivity.viewTitleBar = Utils.castView(Utils.findRequiredView(source,R.id.view_title_bar,"field 'viewTitleBar'"),R.id.view_title_bar,"field 'viewTitleBar'", TitleBarView.class);
        (aboutView = Utils.findRequiredView(source,R.id.view_about,"method 'onAboutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The click starts AboutActivity from the settings activity itself; the settings
                // screen stays on the back stack.
                Context context = settingActivity;
                context.startActivity(new Intent(context, AboutActivity.class));
            }
        });
        (logoutView = Utils.findRequiredView(source,R.id.view_logout,"method 'onLogoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Activity activity = settingActivity;
                // The request is passed through the error-mapping and network-error transformers,
                // subscribed on the IO scheduler and observed on the main scheduler.
                Observable logoutRequest = AppRepository.Holder.INSTANCE.authApi.logout();
                Observable scheduled = logoutRequest.compose(ErrorMappingTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE)
                        .subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler);
                // The logout request result is ignored
                scheduled.subscribe();

                // Forget the stored user locally
                AppUtils.loginUser = null;
                // Local logout happens right after the request is subscribed, so it takes effect
                // whether or not the server call succeeds. clear plus apply empties the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = AppUtils.context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                // The API client's cookies are cleared as well, so the next request is sent with
                // none of the cookies from this session.
                ApiClient.Holder.INSTANCE.clearCookies();
                // RESULT_OK tells the caller that logout happened.
                activity.setResult(Activity.RESULT_OK);
                // finish comes after setResult, so the result set above is the one delivered to
                // the caller.
                activity.finish();
            }
        });
    }
    @Override
    public void unbind() {
    }
}
