/*
 * Hosts a three-tab delivery screen (tabs 0, 1 and 2) whose pages are swapped inside a pager, with
 * a search box above them. Each page view is inflated detached in onCreateView, then put into
 * pageViews and handed to the pager in onActivityCreated, which finally calls selectTab(0).
 * selectTab colours the tab headers, creates the tab's view holder on first visit, moves the pager
 * and shows that holder's keyword, while search and onActivityResult reset holders and call
 * loadOrders. The search listener and the binding's click handlers call back into search and
 * selectTab.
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

import androidx.viewpager.widget.PagerAdapter;

import app.ui.listener.DeliverSearchListener;
import app.ui.listener.LifecycleFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.ArrivedViewHolder;
import com.torveto.logistics.app.viewholder.InShipmentViewHolder;
import com.torveto.logistics.app.viewholder.ToBeDeliveredViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeliverFragment extends LifecycleFragment {
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_tab_to_be_delivered_text)
    public TextView viewTabToBeDeliveredText;
    @BindView(R.id.view_tab_to_be_delivered_indicator)
    public View viewTabToBeDeliveredIndicator;
    @BindView(R.id.view_tab_in_shipment_text)
    public TextView viewTabInShipmentText;
    @BindView(R.id.view_tab_in_shipment_indicator)
    public View viewTabInShipmentIndicator;
    @BindView(R.id.view_tab_arrived_text)
    public TextView viewTabArrivedText;
    @BindView(R.id.view_tab_arrived_indicator)
    public View viewTabArrivedIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Page roots inflated with a null parent so the pager adapter can attach them itself; their
     * order in pageViews matches the tab indexes 0, 1 and 2.
     */
    public View toBeDeliveredView, inShipmentView, arrivedView;
    /**
     * Holders stay null until selectTab first visits their tab, which is why onActivityResult
     * checks each one for null before reloading it.
     */
    public ToBeDeliveredViewHolder toBeDeliveredHolder;
    public InShipmentViewHolder inShipmentHolder;
    public ArrivedViewHolder arrivedHolder;

    /**
     * List position is both the pager position and the tab index used by selectTab and search.
     */
    public List<View> pageViews = new ArrayList<>();
    /**
     * Starts at -1 so the first selectTab(0) is not swallowed by its equal-tab early return, and
     * so search does nothing before any tab is chosen.
     */
    public int currentTab = -1;
    /**
     * Serves the fixed page views by position; instantiateItem returns the view itself as the page
     * key.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view from the pager only; it stays in pageViews and is re-added on the
            // next instantiateItem.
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
            // Identity comparison works because the key returned by instantiateItem is the page
            // view itself.
            return view == object;
        }
    };

    // Reloads the current tab with the keyword, unless that tab is still loading
    public final void search(String keyword) {
        // currentTab is assigned only after selectTab has created that tab's holder, so the holder
        // read in each case below is non-null; any other value, including the initial -1, matches
        // no case.
        switch (currentTab) {
            case 0:
                if (!toBeDeliveredHolder.loading) {
                    // Setting page to 0 and clearing reachedEnd before loadOrders makes the holder
                    // query from its first page with the new keyword rather than continuing the
                    // old list.
                    toBeDeliveredHolder.page = 0;
                    toBeDeliveredHolder.keyword = keyword;
                    toBeDeliveredHolder.reachedEnd = false;
                    toBeDeliveredHolder.loadOrders();
                }
                break;
            case 1:
                if (!inShipmentHolder.loading) {
                    inShipmentHolder.page = 0;
                    inShipmentHolder.keyword = keyword;
                    inShipmentHolder.reachedEnd = false;
                    inShipmentHolder.loadOrders();
                }
                break;
            case 2:
                if (!arrivedHolder.loading) {
                    arrivedHolder.page = 0;
                    arrivedHolder.keyword = keyword;
                    arrivedHolder.reachedEnd = false;
                    arrivedHolder.loadOrders();
                }
                break;
        }
    }

    public final void selectTab(int tabType) {
        // Tapping the tab already shown changes nothing, so its search text and list are left
        // alone.
        if (currentTab == tabType) {
            return;
        }
        final int selectedTextColor = Color.parseColor("#6680FB");
        final int unSelectedTextColor = Color.parseColor("#8F191F25");

        // Each header compares its own index with tabType; for tabType 1 only the middle text gets
        // the selected colour and the other two get the unselected one.
        viewTabToBeDeliveredText.setTextColor(0 == tabType ? selectedTextColor : unSelectedTextColor);
        viewTabInShipmentText.setTextColor(1 == tabType ? selectedTextColor : unSelectedTextColor);
        viewTabArrivedText.setTextColor(2 == tabType ? selectedTextColor : unSelectedTextColor);

        // One drawable marks the chosen tab's indicator; the other two indicators have their
        // background cleared to null.
        final Drawable selectedDrawable = getResources().getDrawable(R.drawable.tab_indicator_checked_background);
        viewTabToBeDeliveredIndicator.setBackground(0 == tabType ? selectedDrawable : null);
        viewTabInShipmentIndicator.setBackground(1 == tabType ? selectedDrawable : null);
        viewTabArrivedIndicator.setBackground(2 == tabType ? selectedDrawable : null);

        // Stays empty when tabType is outside 0 to 2, so the search box is cleared in that case.
        String keyword = "";
        switch (tabType) {
            case 0:
                if (null == toBeDeliveredHolder) {
                    // The holder receives this fragment and the detached page view inflated in
                    // onCreateView.
                    toBeDeliveredHolder = new ToBeDeliveredViewHolder(this, toBeDeliveredView);
                }
                keyword = toBeDeliveredHolder.keyword;
                break;
            case 1:
                if (null == inShipmentHolder) {
                    inShipmentHolder = new InShipmentViewHolder(this, inShipmentView);
                }
                keyword = inShipmentHolder.keyword;
                break;
            case 2:
                if (null == arrivedHolder) {
                    arrivedHolder = new ArrivedViewHolder(this, arrivedView);
                }
                keyword = arrivedHolder.keyword;
                break;
        }
        // The pager moves only after the holder exists, so the page it shows already has its
        // holder.
        viewPager.setCurrentItem(tabType);

        // Each holder keeps its own keyword, so switching tabs restores whatever was last searched
        // on the newly shown tab.
        viewSearchEdit.setText(keyword);
        // Updated last, after the holder has been created, which keeps the non-null guarantee that
        // search relies on.
        currentTab = tabType;
    }

    public DeliverFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_deliver, container, false);

        ButterKnife.bind(this, rootView);

        final Context context = getContext();
        toBeDeliveredView = View.inflate(context, R.layout.view_to_be_delivered, null);
        inShipmentView = View.inflate(context, R.layout.view_in_shipment, null);
        arrivedView = View.inflate(context, R.layout.view_arrived, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewSearchEdit.setHint(R.string.please_input_order_id_or_company_name);
        viewSearchEdit.setOnEditorActionListener(new DeliverSearchListener(this));

        // Pages are added before setAdapter, so the adapter's first getCount already returns 3.
        pageViews.add(toBeDeliveredView);
        pageViews.add(inShipmentView);
        pageViews.add(arrivedView);
        viewPager.setAdapter(pagerAdapter);

        viewCancel.setVisibility(View.GONE);

        selectTab(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns without reloading. Code 1 reloads every holder
        // created so far; code 2 reloads only the in-shipment and arrived holders. Unlike search,
        // these reloads do not check loading and keep each holder's existing keyword.
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                if (null != toBeDeliveredHolder) {
                    toBeDeliveredHolder.page = 0;
                    toBeDeliveredHolder.reachedEnd = false;
                    toBeDeliveredHolder.loadOrders();
                }
                if (null != inShipmentHolder) {
                    inShipmentHolder.page = 0;
                    inShipmentHolder.reachedEnd = false;
                    inShipmentHolder.loadOrders();
                }
                if (null != arrivedHolder) {
                    arrivedHolder.page = 0;
                    arrivedHolder.reachedEnd = false;
                    arrivedHolder.loadOrders();
                }
                break;
            case 2:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                if (null != inShipmentHolder) {
                    inShipmentHolder.page = 0;
                    inShipmentHolder.reachedEnd = false;
                    inShipmentHolder.loadOrders();
                }
                if (null != arrivedHolder) {
                    arrivedHolder.page = 0;
                    arrivedHolder.reachedEnd = false;
                    arrivedHolder.loadOrders();
                }
                break;
        }
    }
}
