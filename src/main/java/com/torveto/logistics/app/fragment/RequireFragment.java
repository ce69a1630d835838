/*
 * Shows three order lists, unconfirmed, agreed and rejected, as pages of a NoScrollViewPager under
 * tab headers and a search box. onCreateView binds the layout and inflates the three page views.
 * onActivityCreated must then put them in pages, in tab order, before the adapter is set, and
 * finally selects tab 0. A page gets its view holder only when selectTab first shows it, and
 * currentTab tells search which holder to reload. Results from started activities reset the paging
 * state of the matching holders and call their loadOrders.
 */
package com.torveto.logistics.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.viewpager.widget.PagerAdapter;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.AgreedViewHolder;
import com.torveto.logistics.app.viewholder.RejectedViewHolder;
import com.torveto.logistics.app.viewholder.UnconfirmedViewHolder;

import app.ui.listener.LifecycleFragment;
import app.ui.listener.RequireSearchListener;

import java.util.ArrayList;
import java.util.List;

public class RequireFragment extends LifecycleFragment {

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;

    @BindView(R.id.view_cancel)
    public TextView viewCancel;

    @BindView(R.id.view_tab_unconfirmed_text)
    public TextView viewTabUnconfirmedText;

    @BindView(R.id.view_tab_unconfirmed_indicator)
    public View viewTabUnconfirmedIndicator;

    @BindView(R.id.view_tab_agreed_text)
    public TextView viewTabAgreedText;

    @BindView(R.id.view_tab_agreed_indicator)
    public View viewTabAgreedIndicator;

    @BindView(R.id.view_tab_rejected_text)
    public TextView viewTabRejectedText;

    @BindView(R.id.view_tab_rejected_indicator)
    public View viewTabRejectedIndicator;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Page views are inflated without a parent and kept for the fragment's lifetime; the pager
     * adapter adds and removes them.
     */
    public View unconfirmedView, agreedView, rejectedView;

    /**
     * Each holder stays null until selectTab first shows its tab. onActivityResult skips null
     * ones, while search only reaches the holder of currentTab, which selectTab has already made.
     */
    public UnconfirmedViewHolder unconfirmedViewHolder;
    public AgreedViewHolder agreedViewHolder;
    public RejectedViewHolder rejectedViewHolder;

    /**
     * Index in this list is both the tab number and the pager position, so the add order in
     * onActivityCreated must match selectTab's cases.
     */
    public List<View> pages = new ArrayList<>();
    /**
     * -1 matches no tab, so the first selectTab(0) passes its same-tab guard and search does
     * nothing before a tab exists.
     */
    public int currentTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_require, container, false);
        // ButterKnife.bind runs RequireFragment_ViewBinding, which fills the bound fields and
        // click handlers before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        Context context = getContext();
        unconfirmedView = View.inflate(context, R.layout.view_unconfirmed, null);
        agreedView = View.inflate(context, R.layout.view_agreed, null);
        rejectedView = View.inflate(context, R.layout.view_rejected, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewSearchEdit.setHint(R.string.please_input_order_id_or_company_name);
        // Editor actions from the search box go to RequireSearchListener, which is given this
        // fragment.
        viewSearchEdit.setOnEditorActionListener(new RequireSearchListener(this));

        pages.add(unconfirmedView);
        pages.add(agreedView);
        pages.add(rejectedView);

        // The adapter is set only after pages holds all three views, so its first getCount is 3.
        viewPager.setAdapter(pagerAdapter);

        viewCancel.setVisibility(View.GONE);

        // With currentTab still -1 this creates the unconfirmed holder, shows page 0 and puts that
        // holder's keyword in the box.
        selectTab(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 refreshes the agreed tab, request 1 refreshes every tab
        switch (requestCode) {
            case 2:
                // Any other result code leaves every holder as it is.
                if (resultCode == Activity.RESULT_OK) {
                    AgreedViewHolder viewHolder = agreedViewHolder;
                    // A holder is null when its tab was never opened, and that tab is then
                    // skipped.
                    if (viewHolder != null) {
                        // Resetting page and noMore makes the next load start again from the
                        // first page. The holder's keyword is kept.
                        viewHolder.page = 0;
                        // The agreed holder's end-of-list flag is noMore; the other two holders
                        // reset reachedEnd for the same purpose.
                        viewHolder.noMore = false;
                        viewHolder.loadOrders();
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    UnconfirmedViewHolder unconfirmedHolder = unconfirmedViewHolder;
                    if (unconfirmedHolder != null) {
                        unconfirmedHolder.page = 0;
                        unconfirmedHolder.reachedEnd = false;
                        unconfirmedHolder.loadOrders();
                    }
                    AgreedViewHolder agreedHolder = agreedViewHolder;
                    if (agreedHolder != null) {
                        agreedHolder.page = 0;
                        agreedHolder.noMore = false;
                        agreedHolder.loadOrders();
                    }
                    RejectedViewHolder rejectedHolder = rejectedViewHolder;
                    if (rejectedHolder != null) {
                        rejectedHolder.page = 0;
                        rejectedHolder.reachedEnd = false;
                        rejectedHolder.loadOrders();
                    }
                }
                break;
        }
    }

    // Reloads the current tab from the first page with the keyword, unless it is already loading
    public final void search(String keyword) {
        switch (currentTab) {
            case 0:
                UnconfirmedViewHolder unconfirmedHolder = unconfirmedViewHolder;
                // While a load is running the whole call is dropped, keyword included, and the
                // holder keeps its previous keyword.
                if (!unconfirmedHolder.loading) {
                    // Page 0 and a cleared end flag make loadOrders start over from the first page
                    // with the new keyword.
                    unconfirmedHolder.page = 0;
                    unconfirmedHolder.keyword = keyword;
                    unconfirmedHolder.reachedEnd = false;
                    unconfirmedHolder.loadOrders();
                }
                break;
            case 1:
                AgreedViewHolder agreedHolder = agreedViewHolder;
                if (!agreedHolder.loading) {
                    agreedHolder.page = 0;
                    agreedHolder.keyword = keyword;
                    agreedHolder.noMore = false;
                    agreedHolder.loadOrders();
                }
                break;
            case 2:
                RejectedViewHolder rejectedHolder = rejectedViewHolder;
                if (!rejectedHolder.loading) {
                    rejectedHolder.page = 0;
                    rejectedHolder.keyword = keyword;
                    rejectedHolder.reachedEnd = false;
                    rejectedHolder.loadOrders();
                }
                break;
        }
    }

    public final void selectTab(int position) {
        // Tapping the tab already shown changes nothing, not even the search box text.
        if (currentTab == position) return;

        // An eight-digit string is read as alpha then RGB, so the unchecked color is partly
        // transparent.
        int checkedColor = Color.parseColor("#6680FB");
        int unCheckedColor = Color.parseColor("#8F191F25");
        viewTabUnconfirmedText.setTextColor(position == 0 ? checkedColor : unCheckedColor);
        viewTabAgreedText.setTextColor(position == 1 ? checkedColor : unCheckedColor);
        viewTabRejectedText.setTextColor(position == 2 ? checkedColor : unCheckedColor);

        Drawable checkedBackground = getResources().getDrawable(R.drawable.tab_indicator_checked_background);
        viewTabUnconfirmedIndicator.setBackground(position == 0 ? checkedBackground : null);
        viewTabAgreedIndicator.setBackground(position == 1 ? checkedBackground : null);
        viewTabRejectedIndicator.setBackground(position == 2 ? checkedBackground : null);

        // View holders are created lazily when their tab is first shown
        String keyword;
        switch (position) {
            case 0:
                if (unconfirmedViewHolder == null) {
                    unconfirmedViewHolder = new UnconfirmedViewHolder(this, unconfirmedView);
                }
                // The box then shows this tab's own keyword: after searching "A" on tab 0, then
                // switching to tab 1 and back, tab 0's box shows "A" again.
                keyword = unconfirmedViewHolder.keyword;
                break;
            case 1:
                if (agreedViewHolder == null) {
                    agreedViewHolder = new AgreedViewHolder(this, agreedView);
                }
                keyword = agreedViewHolder.keyword;
                break;
            case 2:
                if (rejectedViewHolder == null) {
                    rejectedViewHolder = new RejectedViewHolder(this, rejectedView);
                }
                keyword = rejectedViewHolder.keyword;
                break;
            default:
                keyword = "";
                break;
        }

        viewPager.setCurrentItem(position);
        viewSearchEdit.setText(keyword);

        // currentTab is set last, once the holder exists, because search uses it to pick the
        // holder to reload.
        currentTab = position;
    }

    /**
     * Each position returns its own page view as the key, so isViewFromObject can compare by
     * identity.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same view object is reused each time, and Android lets a view have only one
            // parent, so destroyItem must remove it before it is added again.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View page = pages.get(position);
            container.removeView(page);
        }
    };
}
