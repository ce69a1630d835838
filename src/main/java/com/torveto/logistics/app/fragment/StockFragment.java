/*
 * Shows three stock lists, to be stocked, in delivery and out of stock, as pages of a
 * NoScrollViewPager under tab headers and a search box, plus a contract picker dialog.
 * onCreateView binds the layout and inflates the three page views. onActivityCreated adds them to
 * pages in tab order before setting the adapter, then selects tab 0. Holders are made only when
 * selectTab first shows their tab, and currentTab tells search which one to reload. Results from
 * started activities, by request code 1, 2 or 3, reset and reload the holders that exist.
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
import com.torveto.logistics.app.dialog.SelectContractDialog;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.InDeliveryViewHolder;
import com.torveto.logistics.app.viewholder.OutOfStockViewHolder;
import com.torveto.logistics.app.viewholder.ToBeStockedViewHolder;

import app.ui.listener.LifecycleFragment;
import app.ui.listener.StockSearchListener;

import java.util.ArrayList;
import java.util.List;

public class StockFragment extends LifecycleFragment {

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;

    @BindView(R.id.view_cancel)
    public TextView viewCancel;

    @BindView(R.id.view_tab_to_be_stocked_text)
    public TextView viewTabToBeStockedText;

    @BindView(R.id.view_tab_to_be_stocked_indicator)
    public View viewTabToBeStockedIndicator;

    @BindView(R.id.view_tab_in_delivery_text)
    public TextView viewTabInDeliveryText;

    @BindView(R.id.view_tab_in_delivery_indicator)
    public View viewTabInDeliveryIndicator;

    @BindView(R.id.view_tab_out_of_stock_text)
    public TextView viewTabOutOfStockText;

    @BindView(R.id.view_tab_out_of_stock_indicator)
    public View viewTabOutOfStockIndicator;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Page views are inflated without a parent and kept for the fragment's lifetime; the pager
     * adapter adds and removes them.
     */
    public View toBeStockedView, inDeliveryView, outOfStockView;

    /**
     * Each holder is null until its tab is first shown. onActivityResult checks for null, and
     * search only reaches the holder selectTab has made for currentTab.
     */
    public ToBeStockedViewHolder toBeStockedViewHolder;
    public InDeliveryViewHolder inDeliveryViewHolder;
    public OutOfStockViewHolder outOfStockViewHolder;

    /**
     * List index is both tab number and pager position, so the add order in onActivityCreated must
     * follow selectTab's cases.
     */
    public List<View> pages = new ArrayList<>();

    /**
     * Built by the select-contract click handler in the view binding on first use, then reused for
     * later clicks.
     */
    public SelectContractDialog selectContractDialog;

    /**
     * -1 matches no tab, so the first selectTab(0) passes its same-tab guard.
     */
    public int currentTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock, container, false);
        ButterKnife.bind(this, view);
        Context context = getContext();
        toBeStockedView = View.inflate(context, R.layout.view_to_be_stocked, null);
        inDeliveryView = View.inflate(context, R.layout.view_in_delivery, null);
        outOfStockView = View.inflate(context, R.layout.view_out_of_stock, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewSearchEdit.setHint(R.string.please_input_order_id_or_company_name);
        // Editor actions from the search box go to StockSearchListener, which is given this
        // fragment.
        viewSearchEdit.setOnEditorActionListener(new StockSearchListener(this));

        pages.add(toBeStockedView);
        pages.add(inDeliveryView);
        pages.add(outOfStockView);

        // Set after pages holds all three views, so the adapter's first count is 3.
        viewPager.setAdapter(pagerAdapter);

        viewCancel.setVisibility(View.GONE);

        // With currentTab at -1 this builds the to-be-stocked holder and shows page 0.
        selectTab(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ToBeStockedViewHolder toBeStockedHolder = toBeStockedViewHolder;
                    // Resetting page and the end flag makes loadOrders start from the first page;
                    // the holder's keyword is kept.
                    if (toBeStockedHolder != null) {
                        toBeStockedHolder.page = 0;
                        toBeStockedHolder.reachedEnd = false;
                        toBeStockedHolder.loadOrders();
                    }
                    OutOfStockViewHolder outOfStockHolder = outOfStockViewHolder;
                    if (outOfStockHolder != null) {
                        // The out-of-stock holder is refreshed through its own reload() rather
                        // than by resetting fields here.
                        outOfStockHolder.reload();
                    }
                }
                // The in-delivery tab is refreshed whatever the result
                InDeliveryViewHolder inDeliveryHolder = inDeliveryViewHolder;
                // Skipped when the in-delivery tab was never opened.
                if (inDeliveryHolder != null) {
                    inDeliveryHolder.page = 0;
                    inDeliveryHolder.reachedEnd = false;
                    inDeliveryHolder.loadOrders();
                }
                break;
            case 2:
                // On RESULT_OK, request 2 reloads the in-delivery and out-of-stock holders; any
                // other result does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    InDeliveryViewHolder viewHolder = inDeliveryViewHolder;
                    if (viewHolder != null) {
                        viewHolder.page = 0;
                        viewHolder.reachedEnd = false;
                        viewHolder.loadOrders();
                    }
                    OutOfStockViewHolder outOfStockHolder = outOfStockViewHolder;
                    if (outOfStockHolder == null) return;
                    outOfStockHolder.reload();
                    return;
                }
                return;
            case 3:
                // Request 3 touches only the out-of-stock holder, and only on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    OutOfStockViewHolder viewHolder = outOfStockViewHolder;
                    if (viewHolder == null) return;
                    viewHolder.reload();
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Reloads the current tab from the first page with the keyword, unless it is already loading
    public final void search(String keyword) {
        switch (currentTab) {
            case 0:
                ToBeStockedViewHolder toBeStockedHolder = toBeStockedViewHolder;
                // While a load is running the call is dropped, keyword included, and the holder
                // keeps its previous keyword.
                if (!toBeStockedHolder.loading) {
                    toBeStockedHolder.page = 0;
                    toBeStockedHolder.keyword = keyword;
                    toBeStockedHolder.reachedEnd = false;
                    toBeStockedHolder.loadOrders();
                }
                break;
            case 1:
                InDeliveryViewHolder inDeliveryHolder = inDeliveryViewHolder;
                if (!inDeliveryHolder.loading) {
                    inDeliveryHolder.page = 0;
                    inDeliveryHolder.keyword = keyword;
                    inDeliveryHolder.reachedEnd = false;
                    inDeliveryHolder.loadOrders();
                }
                break;
            case 2:
                OutOfStockViewHolder outOfStockHolder = outOfStockViewHolder;
                if (!outOfStockHolder.loading) {
                    outOfStockHolder.page = 0;
                    outOfStockHolder.keyword = keyword;
                    outOfStockHolder.reachedEnd = false;
                    outOfStockHolder.loadOrders();
                }
                break;
        }
    }

    public final void selectTab(int position) {
        // A tap on the tab already shown changes nothing, not even the search box text.
        if (currentTab == position) return;

        int checkedColor = Color.parseColor("#6680FB");
        // An eight-digit string is read as alpha then RGB, so the unchecked color is partly
        // transparent.
        int unCheckedColor = Color.parseColor("#8F191F25");
        viewTabToBeStockedText.setTextColor(position == 0 ? checkedColor : unCheckedColor);
        viewTabInDeliveryText.setTextColor(position == 1 ? checkedColor : unCheckedColor);
        viewTabOutOfStockText.setTextColor(position == 2 ? checkedColor : unCheckedColor);

        Drawable checkedBackground = getResources().getDrawable(R.drawable.tab_indicator_checked_background);
        viewTabToBeStockedIndicator.setBackground(position == 0 ? checkedBackground : null);
        viewTabInDeliveryIndicator.setBackground(position == 1 ? checkedBackground : null);
        viewTabOutOfStockIndicator.setBackground(position == 2 ? checkedBackground : null);

        // View holders are created lazily when their tab is first shown
        String keyword;
        switch (position) {
            case 0:
                if (toBeStockedViewHolder == null) {
                    toBeStockedViewHolder = new ToBeStockedViewHolder(this, toBeStockedView);
                }
                // Reading the holder's keyword lets each tab bring back its own last search in the
                // box when it is shown again.
                keyword = toBeStockedViewHolder.keyword;
                break;
            case 1:
                if (inDeliveryViewHolder == null) {
                    inDeliveryViewHolder = new InDeliveryViewHolder(this, inDeliveryView);
                }
                keyword = inDeliveryViewHolder.keyword;
                break;
            case 2:
                if (outOfStockViewHolder == null) {
                    outOfStockViewHolder = new OutOfStockViewHolder(this, outOfStockView);
                }
                keyword = outOfStockViewHolder.keyword;
                break;
            default:
                keyword = "";
                break;
        }

        viewPager.setCurrentItem(position);
        viewSearchEdit.setText(keyword);

        // Set last, after the holder exists, because search uses it to pick the holder to reload.
        currentTab = position;
    }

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
            // The same view object is added each time it is shown; since a view can have only one
            // parent, destroyItem removes it first.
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
