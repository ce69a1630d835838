/*
 * Shows the logged-in user's name, role and company. The text is refreshed in onResume from
 * AppUtils.loginUser, so coming back from another screen shows the current values. Result code
 * 4000, which the binding uses to start the settings screen, opens the login screen when it comes
 * back with RESULT_OK.
 */
package com.torveto.logistics.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.supply.model.LoginUser;
import app.ui.listener.LifecycleFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.LoginActivity;

public class MineFragment extends LifecycleFragment {
    @BindView(R.id.view_name)
    public TextView viewName;
    @BindView(R.id.view_role)
    public TextView viewRole;
    @BindView(R.id.view_company)
    public TextView viewCompany;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_mine, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Resources resources = getResources();
        // When loginUser is null the three fields keep whatever text they already had.
        final LoginUser loginUser = AppUtils.loginUser;
        if (null != loginUser) {
            viewName.setText(loginUser.name);
            // The role string resource is a format pattern; roleName is substituted into it.
            viewRole.setText(String.format(resources.getString(R.string.role), loginUser.roleName));
            viewCompany.setText(loginUser.companyName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Any result other than RESULT_OK, and any other request code, does nothing; with
            // RESULT_OK, LoginActivity.startForResult is called with the host activity and 0.
            case 4000:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                LoginActivity.startForResult(getActivity(), 0);
                break;
        }
    }
}
