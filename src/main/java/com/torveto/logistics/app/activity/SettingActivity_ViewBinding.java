package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import d.b.b;
import d.b.c_2;

import app.net.ApiClient;
import app.net.RxConfig;
import app.rx.AppRepository;
import app.rx.ErrorMappingTransformer;
import app.rx.NetworkErrorTransformer;

import f.a.a.b.d_2;
import f.a.a.f.b.a;

public class SettingActivity_ViewBinding implements Unbinder {
    public View aboutView;
    public View logoutView;

    public SettingActivity_ViewBinding(final SettingActivity settingActivity, View source) {
        settingActivity.viewTitleBar = c_2.a(c_2.b(source,R.id.view_title_bar,"field 'viewTitleBar'"),R.id.view_title_bar,"field 'viewTitleBar'", TitleBarView.class);
        (aboutView = c_2.b(source,R.id.view_about,"method 'onAboutClick'")).setOnClickListener(new b() {
            @Override
            public void a(View view) {
                Context context = settingActivity;
                context.startActivity(new Intent(context, AboutActivity.class));
            }
        });
        (logoutView = c_2.b(source,R.id.view_logout,"method 'onLogoutClick'")).setOnClickListener(new b() {
            @Override
            public void a(View view) {
                Activity activity = settingActivity;
                // The logout request is sent but not waited on. The local sign-out below runs even
                // if that request fails or never completes. Unlike the interview requests, no
                // LoginExpiredTransformer is applied here.
                d_2 logoutRequest = AppRepository.Holder.INSTANCE.api.logout();
                d_2 scheduled = logoutRequest.c(ErrorMappingTransformer.INSTANCE).c(NetworkErrorTransformer.INSTANCE)
                        .k(RxConfig.IO_THREAD).f(RxConfig.MAIN_THREAD);
                // The logout request result is ignored
                f.a.a.e.c_2 nextConsumer = a.c;
                f.a.a.e.c_2 errorConsumer = a.d;
                f.a.a.e.a completeAction = a.b;
                scheduled.b(new f.a.a.f.d.c_2<>(nextConsumer, errorConsumer, completeAction, nextConsumer));

                // Forget the stored user locally
                AppUtils.loginUser = null;
                // This clears every key in the "user" preferences file, not just selected entries.
                SharedPreferences.Editor editor = AppUtils.context.getSharedPreferences("user", 0).edit();
                editor.clear();
                editor.apply();
                ApiClient.Holder.INSTANCE.reset();
                // -1 equals Activity.RESULT_OK, so the caller is told that logout happened.
                activity.setResult(-1);
                activity.finish();
            }
        });
    }
}
