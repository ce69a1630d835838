package com.torveto.logistics.app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, with the zoom setting that its screen chooses.
 */
public class MMWebView extends WebView {

    public MMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportZoom(boolean supportZoom) {
        getSettings().setSupportZoom(supportZoom);
        getSettings().setBuiltInZoomControls(supportZoom);
    }
}
