/*
 * Hosts a three-tab order screen (tabs 0, 1 and 2) with a search box, built the same way as the
 * delivery tabs. Page views are inflated detached in onCreateView, added to pageViews and set on
 * the pager in onActivityCreated, which ends with selectTab(0). selectTab recolours the headers,
 * creates the tab's holder on first visit with the hosting activity, moves the pager and restores
 * that holder's keyword. search resets and reloads the current tab's holder. The search listener
 * calls back into search.
 */
package com.torveto.logistics.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.callback.BaseLoginErrorActivity;
import app.ui.listener.LifecycleFragment;
import app.ui.listener.OrderSearchListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.AllViewHolder;
import com.torveto.logistics.app.viewholder.CompleteViewHolder;
import com.torveto.logistics.app.viewholder.ToBeRequiredViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends LifecycleFragment {
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_tab_all_text)
    public TextView viewTabAllText;
    @BindView(R.id.view_tab_all_indicator)
    public View viewTabAllIndicator;
    @BindView(R.id.view_tab_to_be_required_text)
    public TextView viewTabToBeRequiredText;
    @BindView(R.id.view_tab_to_be_required_indicator)
    public View viewTabToBeRequiredIndicator;
    @BindView(R.id.view_tab_complete_text)
    public TextView viewTabCompleteText;
    @BindView(R.id.view_tab_complete_indicator)
    public View viewTabCompleteIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Page roots inflated with a null parent; their order in pageViews gives the tab indexes 0, 1
     * and 2.
     */
    public View allView, toBeRequiredView, completeView;
    /**
     * Holders stay null until selectTab first visits their tab.
     */
    public AllViewHolder allHolder;
    public ToBeRequiredViewHolder toBeRequiredHolder;
    public CompleteViewHolder completeHolder;

    public List<View> pageViews = new ArrayList<>();
    /**
     * -1 lets the initial selectTab(0) pass the equal-tab check and keeps search inert until a tab
     * is chosen.
     */
    public int currentTab = -1;
    /**
     * Maps each position to the matching page view; the view itself is the page key, which is why
     * isViewFromObject compares by identity.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    // Reloads the current tab with the keyword, unless that tab is still loading
    public final void search(String keyword) {
        // A tab's holder always exists by the time currentTab holds its index, because selectTab
        // creates it before assigning currentTab.
        switch (currentTab) {
            case 0:
                if (!allHolder.loading) {
                    allHolder.page = 0;
                    allHolder.keyword = keyword;
                    // The first tab's holder clears a flag named noMore, while the other two clear
                    // reachedEnd. Both are reset so loadOrders starts again from page 0.
                    allHolder.noMore = false;
                    allHolder.loadOrders();
                }
                break;
            case 1:
                if (!toBeRequiredHolder.loading) {
                    toBeRequiredHolder.page = 0;
                    toBeRequiredHolder.keyword = keyword;
                    toBeRequiredHolder.reachedEnd = false;
                    toBeRequiredHolder.loadOrders();
                }
                break;
            case 2:
                if (!completeHolder.loading) {
                    completeHolder.page = 0;
                    completeHolder.keyword = keyword;
                    completeHolder.reachedEnd = false;
                    completeHolder.loadOrders();
                }
                break;
        }
    }

    public final void selectTab(int tabType) {
        // Re-selecting the shown tab returns early, so its search text is not overwritten.
        if (currentTab == tabType) {
            return;
        }
        final int selectedTextColor = Color.parseColor("#6680FB");
        final int unSelectedTextColor = Color.parseColor("#8F191F25");

        // Only the header whose index equals tabType gets the selected colour; for tabType 2 the
        // first two headers get the unselected colour.
        viewTabAllText.setTextColor(0 == tabType ? selectedTextColor : unSelectedTextColor);
        viewTabToBeRequiredText.setTextColor(1 == tabType ? selectedTextColor : unSelectedTextColor);
        viewTabCompleteText.setTextColor(2 == tabType ? selectedTextColor : unSelectedTextColor);

        // The chosen tab's indicator shows the checked drawable; the other two have their
        // background set to null.
        final Drawable selectedDrawable = getResources().getDrawable(R.drawable.tab_indicator_checked_background);
        viewTabAllIndicator.setBackground(0 == tabType ? selectedDrawable : null);
        viewTabToBeRequiredIndicator.setBackground(1 == tabType ? selectedDrawable : null);
        viewTabCompleteIndicator.setBackground(2 == tabType ? selectedDrawable : null);

        String keyword = "";
        // These holders receive the hosting activity, cast to BaseLoginErrorActivity, rather than
        // the fragment; a host of any other type throws ClassCastException.
        final BaseLoginErrorActivity activity = (BaseLoginErrorActivity) getActivity();
        switch (tabType) {
            case 0:
                if (null == allHolder) {
                    allHolder = new AllViewHolder(activity, allView);
                }
                keyword = allHolder.keyword;
                break;
            case 1:
                if (null == toBeRequiredHolder) {
                    toBeRequiredHolder = new ToBeRequiredViewHolder(activity, toBeRequiredView);
                }
                keyword = toBeRequiredHolder.keyword;
                break;
            case 2:
                if (null == completeHolder) {
                    completeHolder = new CompleteViewHolder(activity, completeView);
                }
                keyword = completeHolder.keyword;
                break;
        }
        // Moved after the holder is created, so the shown page already has its holder.
        viewPager.setCurrentItem(tabType);

        // Restores the keyword last searched on this tab, so each tab keeps its own search text.
        viewSearchEdit.setText(keyword);
        currentTab = tabType;
    }

    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_order, container, false);

        ButterKnife.bind(this, rootView);

        final Context context = getContext();
        allView = View.inflate(context, R.layout.view_all, null);
        toBeRequiredView = View.inflate(context, R.layout.view_to_be_required, null);
        completeView = View.inflate(context, R.layout.view_complete, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewSearchEdit.setHint(R.string.project_search);
        viewSearchEdit.setOnEditorActionListener(new OrderSearchListener(this));

        // Pages are added before setAdapter so the adapter reports 3 pages from the start.
        pageViews.add(allView);
        pageViews.add(toBeRequiredView);
        pageViews.add(completeView);
        viewPager.setAdapter(pagerAdapter);

        viewCancel.setVisibility(View.GONE);

        // Runs last, once the pager has its pages, so setCurrentItem(0) has a page to show.
        selectTab(0);
    }
}
