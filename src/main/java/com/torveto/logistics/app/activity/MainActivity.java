/*
 * Hosts the main screen: a title bar, a row of six bottom tabs and one fragment container.
 * onCreate reads a saved login from the "user" preferences. With a token it rebuilds the global
 * AppUtils.loginUser, picks the tabs for that user's role and starts a version check; without one
 * it opens LoginActivity and waits in onActivityResult. showTab switches tabs, creating each
 * fragment on first use, and is called from applyRoleTabs and from the click listeners bound in
 * MainActivity_ViewBinding. The activity also drives installing a downloaded APK, asking for
 * install permission first on Android O and later.
 */
package com.torveto.logistics.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.fragment.DeliverFragment;
import com.torveto.logistics.app.fragment.DeveloperRequireFragment;
import com.torveto.logistics.app.fragment.MineFragment;
import com.torveto.logistics.app.fragment.OrderFragment;
import com.torveto.logistics.app.fragment.RequireFragment;
import com.torveto.logistics.app.fragment.StockFragment;
import com.torveto.logistics.download.DownloadService;

import app.download.DownloadManager;
import app.rx.AppRepository;
import app.supply.model.LoginUser;
import app.callback.BaseLoginErrorActivity;
import app.common.core.main.screen.VersionCheckCallback;
import app.net.RxConfig;
import app.util.CommonUtils;

public class MainActivity extends BaseLoginErrorActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it runs, so
     * applyRoleTabs and showTab must not be called earlier.
     */
    @BindView(R.id.view_title_bar)
    public RelativeLayout viewTitleBar;
    @BindView(R.id.view_title)
    public TextView viewTitle;

    @BindView(R.id.view_tab_require)
    public TextView viewTabRequire;
    @BindView(R.id.view_tab_stock)
    public TextView viewTabStock;
    @BindView(R.id.view_tab_deliver)
    public TextView viewTabDeliver;
    @BindView(R.id.view_tab_order)
    public TextView viewTabOrder;
    @BindView(R.id.view_tab_developer_require)
    public TextView viewTabDeveloperRequire;
    @BindView(R.id.view_tab_mine)
    public TextView viewTabMine;

    /**
     * Each fragment stays null until its tab is first shown; showTab then creates it, adds it to
     * view_container and keeps the instance for later hide and show calls.
     */
    public RequireFragment requireFragment;
    public StockFragment stockFragment;
    public DeliverFragment deliverFragment;
    public OrderFragment orderFragment;
    public DeveloperRequireFragment developerRequireFragment;
    public MineFragment mineFragment;

    /**
     * Starts at -1, an index no tab uses, so the first showTab call for any tab 0 to 5 is never
     * skipped by the equality check.
     */
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        startService(new Intent(this, DownloadService.class));

        // A missing token reads as the default and is treated like an empty one, which sends the
        // user to LoginActivity instead of restoring a session.
        SharedPreferences sp = AppUtils.context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            SharedPreferences sharedPreferences = AppUtils.context.getSharedPreferences("user", Context.MODE_PRIVATE);
            LoginUser user = new LoginUser();
            // Missing keys fall back to 0 or an empty string, so a partly saved user still yields
            // a LoginUser with every field set.
            user.id = sharedPreferences.getLong("id", 0);
            user.name = sharedPreferences.getString("name", "");
            user.companyName = sharedPreferences.getString("company_name", "");
            user.companyType = sharedPreferences.getInt("company_type", 0);
            user.roleName = sharedPreferences.getString("role", "");
            user.mobile = sharedPreferences.getString("mobile", "");
            user.token = sharedPreferences.getString("token", "");
            // This must be assigned before applyRoleTabs, which reads AppUtils.loginUser.isDeveloper().
            AppUtils.loginUser = user;

            applyRoleTabs();

            // Only this stored-login path starts the version check; after a fresh login,
            // onActivityResult applies the tabs but does not call getLatestVersion. The result is
            // delivered on the main scheduler to VersionCheckCallback, which receives this
            // activity.
            AppRepository.Holder.INSTANCE.getLatestVersion()
                    .observeOn(RxConfig.mainScheduler)
                    .subscribe(new VersionCheckCallback(this));
        } else {
            // The answer arrives in onActivityResult under REQUEST_CODE_LOGIN; until then no tab
            // is shown, since applyRoleTabs has not run and currentTab is still -1.
            LoginActivity.startForResult(this, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * 根据当前用户角色应用对应的底部Tab可见性，并切换到合适的默认Tab
     */
    public final void applyRoleTabs() {
        // AppUtils.loginUser must be set before this runs. onCreate assigns it just before the call.
        if (AppUtils.loginUser.isDeveloper()) {
            // 开发商：隐藏需求、库存Tab，显示订单和开发商需求Tab
            viewTabRequire.setVisibility(View.GONE);
            viewTabStock.setVisibility(View.GONE);
            viewTabOrder.setVisibility(View.VISIBLE);
            viewTabDeveloperRequire.setVisibility(View.VISIBLE);
            // Example: a developer starts on index 3, the order tab, while any other user starts
            // on index 0, the require tab. The deliver and mine tabs are left as the layout sets
            // them in both branches.
            showTab(3);
        } else {
            viewTabRequire.setVisibility(View.VISIBLE);
            viewTabStock.setVisibility(View.VISIBLE);
            viewTabOrder.setVisibility(View.GONE);
            viewTabDeveloperRequire.setVisibility(View.GONE);
            showTab(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static manager and downloadUrl are both checked, so a null manager or an empty or
        // null downloadUrl skips the clearListener call.
        DownloadManager downloadManager = DownloadService.downloadManager;
        if (downloadManager != null && !TextUtils.isEmpty(downloadUrl)) {
            downloadManager.clearListener(downloadUrl);
        }
    }

    /**
     * Index 0 to 5 maps to require, stock, deliver, order, developer require and mine, matching
     * the click bindings. Selecting the current tab again does nothing. An index outside 0 to 5
     * matches no case: every tab is drawn unselected and no fragment reaches ft.show, yet currentTab
     * still takes that value.
     */
    public final void showTab(int index) {
        // Repeating the current index returns before any transaction is begun, so a second tap on
        // the selected tab redraws and commits nothing.
        if (index == this.currentTab) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Resources resources = getResources();
        // Every tab's text color and icon are reset on each call rather than only the old and new
        // tabs, so at most one tab ends up highlighted.
        int colorSelected = resources.getColor(R.color.colorTabChecked);
        int colorNormal = resources.getColor(R.color.colorTabUnchecked);

        viewTabRequire.setTextColor(index == 0 ? colorSelected : colorNormal);
        viewTabStock.setTextColor(index == 1 ? colorSelected : colorNormal);
        viewTabDeliver.setTextColor(index == 2 ? colorSelected : colorNormal);
        viewTabOrder.setTextColor(index == 3 ? colorSelected : colorNormal);
        viewTabDeveloperRequire.setTextColor(index == 4 ? colorSelected : colorNormal);
        viewTabMine.setTextColor(index == 5 ? colorSelected : colorNormal);

        Drawable requireCheckedDrawable = resources.getDrawable(R.drawable.ic_require_checked, null);
        Drawable requireUncheckedDrawable = resources.getDrawable(R.drawable.ic_require_unchecked, null);
        viewTabRequire.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 0 ? requireCheckedDrawable : requireUncheckedDrawable, null, null);

        Drawable stockCheckedDrawable = resources.getDrawable(R.drawable.ic_stock_checked, null);
        Drawable stockUncheckedDrawable = resources.getDrawable(R.drawable.ic_stock_unchecked, null);
        viewTabStock.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 1 ? stockCheckedDrawable : stockUncheckedDrawable, null, null);

        Drawable deliverCheckedDrawable = resources.getDrawable(R.drawable.ic_deliver_checked, null);
        Drawable deliverUncheckedDrawable = resources.getDrawable(R.drawable.ic_deliver_unchecked, null);
        viewTabDeliver.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 2 ? deliverCheckedDrawable : deliverUncheckedDrawable, null, null);

        Drawable orderCheckedDrawable = resources.getDrawable(R.drawable.ic_order_checked, null);
        Drawable orderUncheckedDrawable = resources.getDrawable(R.drawable.ic_order_unchecked, null);
        viewTabOrder.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 3 ? orderCheckedDrawable : orderUncheckedDrawable, null, null);

        // The developer require tab uses the require tab's checked and unchecked drawables,
        // compared against index 4 instead of 0.
        viewTabDeveloperRequire.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 4 ? requireCheckedDrawable : requireUncheckedDrawable, null, null);

        Drawable mineCheckedDrawable = resources.getDrawable(R.drawable.ic_mine_checked, null);
        Drawable mineUncheckedDrawable = resources.getDrawable(R.drawable.ic_mine_unchecked, null);
        viewTabMine.setCompoundDrawablesWithIntrinsicBounds(null,
                index == 5 ? mineCheckedDrawable : mineUncheckedDrawable, null, null);

        // Every fragment created so far goes through ft.hide, not only the previously shown one,
        // before the chosen fragment is passed to ft.show.
        if (this.requireFragment != null) ft.hide(this.requireFragment);
        if (this.stockFragment != null) ft.hide(this.stockFragment);
        if (this.deliverFragment != null) ft.hide(this.deliverFragment);
        if (this.orderFragment != null) ft.hide(this.orderFragment);
        if (this.developerRequireFragment != null) ft.hide(this.developerRequireFragment);
        if (this.mineFragment != null) ft.hide(this.mineFragment);

        // Only the mine tab, index 5, hides the shared title bar; any other index, including one
        // out of range, shows it.
        viewTitleBar.setVisibility(index == 5 ? View.GONE : View.VISIBLE);

        switch (index) {
            case 0:
                AppUtils.setStatusBarColor(this, "#ffffff", true);
                viewTitle.setText(R.string.require_management);
                // The fragment is added to view_container only on the first visit; later visits
                // pass the same instance to ft.show.
                if (this.requireFragment == null) {
                    this.requireFragment = new RequireFragment();
                    ft.add(R.id.view_container, requireFragment);
                }
                ft.show(requireFragment);
                break;
            case 1:
                AppUtils.setStatusBarColor(this, "#ffffff", true);
                viewTitle.setText(R.string.stock_management);
                if (this.stockFragment == null) {
                    this.stockFragment = new StockFragment();
                    ft.add(R.id.view_container, stockFragment);
                }
                ft.show(stockFragment);
                break;
            case 2:
                AppUtils.setStatusBarColor(this, "#ffffff", true);
                viewTitle.setText(R.string.deliver_management);
                if (this.deliverFragment == null) {
                    this.deliverFragment = new DeliverFragment();
                    ft.add(R.id.view_container, deliverFragment);
                }
                ft.show(deliverFragment);
                break;
            case 3:
                AppUtils.setStatusBarColor(this, "#ffffff", true);
                viewTitle.setText(R.string.order_list);
                if (this.orderFragment == null) {
                    this.orderFragment = new OrderFragment();
                    ft.add(R.id.view_container, orderFragment);
                }
                ft.show(orderFragment);
                break;
            case 4:
                AppUtils.setStatusBarColor(this, "#ffffff", true);
                // Uses the same title string as case 0, so the require and developer require tabs
                // show the same heading.
                viewTitle.setText(R.string.require_management);
                if (this.developerRequireFragment == null) {
                    this.developerRequireFragment = new DeveloperRequireFragment();
                    ft.add(R.id.view_container, developerRequireFragment);
                }
                ft.show(developerRequireFragment);
                break;
            case 5:
                // The mine case sets no title, since the bar is hidden above, and changes the
                // status bar through setLightStatusBar instead of the white color set by cases 0
                // to 4; moving to any of those tabs sets that color again.
                AppUtils.setLightStatusBar(this, false);
                if (this.mineFragment == null) {
                    this.mineFragment = new MineFragment();
                    ft.add(R.id.view_container, mineFragment);
                }
                ft.show(mineFragment);
                break;
        }

        // currentTab changes only after ft.commit(), and only when the index differed from the current
        // one.
        ft.commit();
        this.currentTab = index;
    }

    /**
     * Both codes are 0 without clashing: the install code comes back through
     * onRequestPermissionsResult and the login code through onActivityResult.
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 0;
    private static final int REQUEST_CODE_LOGIN = 0;

    /**
     * downloadUrl is the key whose listener onDestroy clears, and apkLocation is the value handed
     * to CommonUtils.install.
     */
    public String downloadUrl;
    public String apkLocation;

    public final void installApk() {
        CommonUtils.install(this, this.apkLocation);
    }

    public final void checkInstallPermission() {
        // canRequestPackageInstalls exists from API 26 (O), so older devices go straight to
        // installApk. On newer ones a missing grant leads to a permission request, and installApk
        // then runs from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getPackageManager();
            boolean allow = pm.canRequestPackageInstalls();
            if (!allow) {
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL_PERMISSION);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    /**
     * Handles the LoginActivity started from onCreate: RESULT_OK applies the role tabs, and any
     * other result closes this activity. Other request codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                applyRoleTabs();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the install-permission request is handled here; installApk is called for it without
     * reading grantResults, and other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            installApk();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
