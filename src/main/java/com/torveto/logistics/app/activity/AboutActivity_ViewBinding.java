/*
 * Fills AboutActivity's view fields from the layout and wires four click handlers: open the app
 * market for rating, open FeedbackActivity, check for an upgrade, and open a web page with the
 * service agreement and privacy policy. Each handler is a DebouncingOnClickListener, and the
 * clicked views are kept in fields. The upgrade handler picks between the market and the in-app
 * upgrade by device manufacturer. It then reuses target.upgradeInfo or fetches the latest version
 * and passes the result to UpgradeCallback.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.rx.AppRepository;
import app.callback.UpgradeCallback;
import app.net.RxConfig;
import app.util.CommonUtils;

import java.util.Arrays;

public class AboutActivity_ViewBinding implements Unbinder {

    public View toGradeView;
    public View feedbackView;
    public View versionUpdateView;
    public View serviceAgreementView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // findRequiredView fails with the given description when the id is missing from the
        // layout, and castView checks the view type, so a layout change that drops or retypes one
        // of these views breaks binding here.
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar,
                "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewVersion = Utils.castView(Utils.findRequiredView(source, R.id.view_version,
                "field 'viewVersion'"), R.id.view_version, "field 'viewVersion'", TextView.class);
        target.viewCopyright = Utils.castView(Utils.findRequiredView(source, R.id.view_copyright,
                "field 'viewCopyright'"), R.id.view_copyright, "field 'viewCopyright'", TextView.class);
        target.viewNewVersion = Utils.castView(Utils.findRequiredView(source, R.id.view_new_version,
                "field 'viewNewVersion'"), R.id.view_new_version, "field 'viewNewVersion'", TextView.class);
        target.viewNewTag = Utils.castView(Utils.findRequiredView(source, R.id.view_new_tag,
                "field 'viewNewTag'"), R.id.view_new_tag, "field 'viewNewTag'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.view_to_grade, "method 'onToGradeClick'");
        toGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                CommonUtils.openMarket(target);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_feedback, "method 'onFeedbackClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, FeedbackActivity.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.view_version_update, "method 'onVersionUpdateClick'");
        versionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 这些厂商的设备跳转到应用市场，不走应用内升级。
                String[] blackList = {"HUAWEI", "Xiaomi", "OPPO", "vivo"};
                // Build.MANUFACTURER must match a list entry exactly, case included; devices on
                // the list are sent to the market instead of the in-app flow.
                boolean isInBlackList = Arrays.asList(blackList).contains(Build.MANUFACTURER);
                // A second guard on top of the debouncing listener; a fast repeated click does
                // nothing.
                if (!CommonUtils.isFastClick()) {
                    if (isInBlackList) {
                        CommonUtils.openMarket(target);
                    } else {
                        if (target.upgradeInfo != null) {
                            target.showUpgradeDialog(target.upgradeInfo);
                        } else {
                            // bindToLifecycle ends the stream at the matching lifecycle event of
                            // the activity, and results are observed on RxConfig.mainScheduler
                            // before they reach UpgradeCallback.
                            AppRepository.Holder.INSTANCE.getLatestVersion()
                                    .observeOn(RxConfig.mainScheduler)
                                    .compose(target.bindToLifecycle())
                                    .subscribe(new UpgradeCallback(target));
                        }
                    }
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.view_service_agreement_and_privacy_policy,
                "method 'onServiceAgreementAndPrivacyPolicyClick'");
        serviceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, WebActivity.class);
                intent.putExtra("url", "https://www.company.example/user-agreement");
                // Extras read by WebActivity: the page address under "url" and zoom support turned
                // off.
                intent.putExtra("support_zoom", false);
                target.startActivity(intent);
            }
        });
    }
    @Override
    public void unbind() {
    }
}
