/*
 * Shows one image full screen. onCreate binds the PinchImageView, sets a black status bar, reads
 * the image URL from the intent extra "string" and has Glide load it into the view.
 * Glide.with(this) ties the load to this activity's lifecycle.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.PinchImageView;

import com.bumptech.glide.Glide;
import app.callback.BaseErrorActivity;

public class ImageActivity extends BaseErrorActivity  {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.view_image)
    public PinchImageView viewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this, getWindow().getDecorView());

        // 设置黑色状态栏
        AppUtils.setStatusBarColor(this, "#000000", false);

        Intent intent = getIntent();
        String url = intent.getStringExtra("string");
        // 加载图片
        Glide.with(this) // 绑定生命周期
                .load(url)
                .into(viewImage);
    }
}
