/*
 * Shows a search field whose text drives a live list of order suggestions. Each edit of the field
 * runs onTextChanged, which sends the whole current text to ShipmentRepository.suggestKeywords and
 * hands the reply to SearchWithContractCallback on the main scheduler. Clearing the field empties
 * the adapter's list instead of sending a request. The view fields are filled by ButterKnife.bind
 * in onCreate, so the hint, watcher and list setup must come after that call.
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
import com.torveto.logistics.app.adapter.WithContractRecyclerAdapter;
import com.torveto.logistics.app.view.ClearEditText;

import app.callback.BaseErrorActivity;
import app.callback.SearchWithContractCallback;
import app.callback.SearchWithContractListener;
import app.net.RxConfig;
import app.rx.ShipmentRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import common.util.AppUtils;

public class SearchWithContractActivity extends BaseErrorActivity {

    @BindView(R.id.view_search_edit)
    public ClearEditText viewSearchEdit;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public static final int DEFAULT_VALUE = 0;
    public WithContractRecyclerAdapter contractAdapter;
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_with_contract);
        // ButterKnife.bind runs SearchWithContractActivity_ViewBinding, which fills viewSearchEdit
        // and viewRecycler; before this line both fields are still null.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewSearchEdit.setHint(R.string.please_input_order_id);
        viewSearchEdit.addTextChangedListener(this.textWatcher);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // DividerItemDecoration.VERTICAL has the same value as LinearLayoutManager.VERTICAL, so
        // the list is laid out top to bottom.
        layoutManager.setOrientation(DividerItemDecoration.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        contractAdapter = new WithContractRecyclerAdapter();
        viewRecycler.setAdapter(contractAdapter);
        contractAdapter.listener = new SearchWithContractListener(this);
    }

    /**
     * As an instance field initialiser, the watcher is built when the activity object is
     * constructed, so it already exists when onCreate registers it on the search field.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword = s.toString();

            // If disposable holds a subscription that is still live, it is disposed before
            // anything else, so that subscription delivers nothing more once newer text has
            // arrived.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // Non-empty text starts a request for the whole text, not just the changed part:
            // typing "A" and then "B" asks for "A" and then for "AB". Empty text, as after
            // deleting the last character, sends no request and clears the shown list at once.
            if (!TextUtils.isEmpty(keyword)) {
                ShipmentRepository.Holder.INSTANCE.suggestKeywords(keyword)
                        .observeOn(RxConfig.mainScheduler)
                        .compose(SearchWithContractActivity.this.bindToLifecycle())
                        .subscribe(new SearchWithContractCallback(SearchWithContractActivity.this));
            } else {
                contractAdapter.contracts.clear();
                contractAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
