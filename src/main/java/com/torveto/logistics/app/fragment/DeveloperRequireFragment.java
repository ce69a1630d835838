/*
 * Hosts a single searchable list page inside a pager. onCreateView binds the fields and inflates
 * the page detached; onActivityCreated sets the search hint and listener, adds the page to the
 * pager, hides the cancel button and creates the view holder. The binding's cancel handler and the
 * search listener act on that holder, so they depend on onActivityCreated having already run.
 */
package com.torveto.logistics.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.callback.BaseLoginErrorActivity;
import app.ui.listener.DeveloperRequireSearchListener;
import app.ui.listener.LifecycleFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.DeveloperRequireViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeveloperRequireFragment extends LifecycleFragment {
    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_cancel)
    public TextView viewCancel;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Inflated with a null parent so the pager adapter can attach it.
     */
    public View pageView;
    public DeveloperRequireViewHolder requireHolder;

    /**
     * Holds just the one page view once onActivityCreated adds it, so the pager has a single
     * position, 0.
     */
    public List<View> pageViews = new ArrayList<>();
    /**
     * Same position-to-view adapter as the other tab screens, with the page view itself used as
     * the page key.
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

    public DeveloperRequireFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_developer_require, container, false);
        ButterKnife.bind(this, rootView);

        pageView = View.inflate(getContext(), R.layout.view_developer_require, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewSearchEdit.setHint(R.string.project_search);
        viewSearchEdit.setOnEditorActionListener(new DeveloperRequireSearchListener(this));

        // Added before setAdapter so the adapter's first getCount returns 1.
        pageViews.add(pageView);
        viewPager.setAdapter(pagerAdapter);

        viewCancel.setVisibility(View.GONE);

        // Created last, after the page is in the pager. The hosting activity is cast to
        // BaseLoginErrorActivity, so a host of any other type throws ClassCastException here.
        requireHolder = new DeveloperRequireViewHolder((BaseLoginErrorActivity) getActivity(), pageView);
    }
}
