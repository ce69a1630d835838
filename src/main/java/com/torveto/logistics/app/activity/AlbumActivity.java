/*
 * Image picker screen that shows the album in a four-column vertical grid and loads its entries on
 * a separate thread through AlbumLoadTask. The caller passes how many images are already chosen.
 * The adapter's limit is the maximum minus that number, and AlbumPickListener receives both
 * counts. The confirm button starts disabled.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.AlbumRecyclerAdapter;

import common.logistics.core.app.ui.AlbumLoadTask;
import app.callback.AlbumPickListener;
import app.callback.BaseErrorActivity;
import common.util.AppUtils;

/**
 * 相册页，用于选择图片。
 */
public class AlbumActivity extends BaseErrorActivity {

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_confirm)
    public TextView viewConfirm;

    public AlbumRecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#2B2B2B", false);

        Intent intent = getIntent();
        // startForResult sends only selected_num, so the maximum falls back to 9 for it; with 3
        // already selected, the adapter limit becomes 6.
        int maxSelectable = intent.getIntExtra("max_selectable_num", 9);
        int selected = intent.getIntExtra("selected_num", 0);

        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        this.adapter = new AlbumRecyclerAdapter();
        this.viewRecycler.setAdapter(this.adapter);
        this.adapter.listener = new AlbumPickListener(this, maxSelectable, selected);
        // Computed after the listener is attached; if selected exceeds the maximum, the limit goes
        // negative.
        this.adapter.limit = maxSelectable - selected;

        // Starts disabled while nothing has been picked yet.
        this.viewConfirm.setEnabled(false);

        // The album is loaded on a new plain thread so that onCreate returns without waiting for
        // it.
        new Thread(new AlbumLoadTask(this)).start();
    }

    /**
     * 启动相册页面。
     *
     * @param activity 上下文对象。
     * @param selectedNum 已选择的图片数量。
     * @param requestCode 相册页回调码。
     */
    public static void startForResult(Activity activity, int selectedNum, int requestCode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("selected_num", selectedNum);
        // The result reaches the caller's onActivityResult with this same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
