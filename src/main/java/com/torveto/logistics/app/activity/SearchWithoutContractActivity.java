/*
 * Shows a search field, with a buyer company name hint, whose text drives a live suggestion list
 * held by WithoutContractRecyclerAdapter. Each edit runs onTextChanged, which sends the whole
 * current text to ShipmentRepository.suggestKeywords, the same call the with-contract search uses,
 * and hands the reply to SearchWithoutContractCallback on the main scheduler. Empty text clears
 * the adapter's list instead. ButterKnife.bind in onCreate must run before the views are touched.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.WithoutContractRecyclerAdapter;
import com.torveto.logistics.app.view.ClearEditText;

import app.callback.BaseErrorActivity;
import app.callback.SearchWithoutContractCallback;
import app.callback.SearchWithoutContractListener;
import app.net.RxConfig;
import app.rx.ShipmentRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import common.util.AppUtils;

public class SearchWithoutContractActivity extends BaseErrorActivity {

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public static final int DEFAULT_VALUE = 0;
    public WithoutContractRecyclerAdapter withoutContractAdapter;
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_without_contract);
        // After this bind, viewSearchEdit and viewRecycler point at views from
        // activity_search_without_contract; any earlier use would find them null.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewSearchEdit.setHint(R.string.please_input_buyer_company_name);
        viewSearchEdit.addTextChangedListener(this.textWatcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // DividerItemDecoration.VERTICAL equals LinearLayoutManager.VERTICAL, giving a
        // top-to-bottom list.
        layoutManager.setOrientation(DividerItemDecoration.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        withoutContractAdapter = new WithoutContractRecyclerAdapter();
        viewRecycler.setAdapter(withoutContractAdapter);
        // The adapter is given a SearchWithoutContractListener built around this activity before
        // any results arrive.
        withoutContractAdapter.listener = new SearchWithoutContractListener(this);
    }

    /**
     * Built as an instance field, the watcher exists before onCreate registers it on the search
     * field.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword = s.toString();

            // A still-live subscription in disposable is disposed before anything else, so it
            // delivers nothing after newer text arrives.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // Every non-empty change asks again with the full text: "Co" followed by "m" sends
            // "Co" and then "Com". Empty text sends nothing and clears the list, and
            // notifyDataSetChanged redraws it as empty.
            if (!TextUtils.isEmpty(keyword)) {
                ShipmentRepository.Holder.INSTANCE.suggestKeywords(keyword)
                        .observeOn(RxConfig.mainScheduler)
                        .compose(SearchWithoutContractActivity.this.bindToLifecycle())
                        .subscribe(new SearchWithoutContractCallback(SearchWithoutContractActivity.this));
            } else {
                withoutContractAdapter.contracts.clear();
                withoutContractAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
