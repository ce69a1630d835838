/*
 * Hosts the web page named by the "url" extra in a bridge-enabled WebView. Before loading, it
 * copies the unexpired cookies from the app's shared OkHttp cookie jar into the WebView
 * CookieManager and drops the expired ones from the jar, so the page shares the network client's
 * session. Web links stay inside the view, other schemes go to external apps and page titles fill
 * the title bar. Back walks the page history first, and destruction wipes every WebView cookie and
 * tears the view down.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;
import com.torveto.logistics.app.web.MMWebView;

import app.web.bridge.BridgeChromeClient;
import app.web.bridge.BridgeWebViewClient;
import app.callback.BaseErrorActivity;
import app.callback.WebCloseListener;
import app.net.ApiClient;
import app.net.PersistentCookieJar;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebActivity extends BaseErrorActivity {
    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_web)
    public MMWebView viewWeb;
    public static final int DEFAULT_FLAG = 0;

    public BridgeWebViewClient webViewClient = new BridgeWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Uri uri = request.getUrl();
            String url = uri.toString();
            // Only http and https stay in this WebView; an address such as "tel:123" is handed to
            // the system as an ACTION_VIEW intent instead. Returning true tells the WebView the
            // load was handled here.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    WebActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return true;
        }
    };

    public BridgeChromeClient chromeClient = new BridgeChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title that starts with a scheme is a bare address, not a page title, so the title
            // bar keeps its previous text.
            if (!title.startsWith("http:") && !title.startsWith("https:")) {
                WebActivity.this.viewTitleBar.setCenterText(title);
            }
        }
    };


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#FFFFFF", true);
        this.viewTitleBar.setLeftIcon(R.drawable.ic_back);
        this.viewTitleBar.setOnLeftClickListener(new WebCloseListener(this));
        this.viewWeb.setWebViewClient(this.webViewClient);
        this.viewWeb.setWebChromeClient(chromeClient);
        final Intent intent = this.getIntent();
        final boolean bSupportZoom = intent.getBooleanExtra("support_zoom", false);
        final String url = intent.getStringExtra("url");
        this.viewWeb.setSupportZoom(bSupportZoom);
        // With a null or empty url, no cookies are synced, nothing is loaded and the page stays
        // blank.
        if (!TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //将未过期的Cookie同步到WebView，并清除已过期的Cookie
            final PersistentCookieJar cookieJar = ApiClient.Holder.INSTANCE.cookieJar;
            final List<Cookie> validCookies = new ArrayList<>();
            // The lock is taken on the jar object, so this scan does not interleave with other
            // code synchronizing on it. An explicit iterator is used because removing inside a
            // for-each loop would throw ConcurrentModificationException.
            synchronized (cookieJar) {
                final List<Cookie> expiredCookies = new ArrayList<>();
                final Iterator<Cookie> iterator = cookieJar.cookieCache.iterator();
                while (iterator.hasNext()) {
                    final Cookie cookie = iterator.next();
                    if (cookie.expiresAt() < System.currentTimeMillis()) {
                        expiredCookies.add(cookie);
                        iterator.remove();
                    } else {
                        validCookies.add(cookie);
                    }
                }
                // Expired cookies leave both the in-memory cache and the persisted store, in one
                // batch after the scan.
                cookieJar.cookiePersistor.removeAll(expiredCookies);
            }
            for (final Cookie cookie : validCookies) {
                // Each cookie is set against the page url rather than its own domain, in the
                // Set-Cookie form that OkHttp's Cookie.toString produces.
                cookieManager.setCookie(url, cookie.toString());
            }
            cookieManager.flush();
            this.viewWeb.loadUrl(url);
        }
    }


    @Override
    public void onBackPressed() {
        if (this.viewWeb.canGoBack()) {
            this.viewWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        {
            CookieManager cookieManager = CookieManager.getInstance();
            // Every WebView cookie is removed, not only the ones copied in onCreate; the jar's own
            // cookies are untouched by this.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }

        if (this.viewWeb != null) {
            // Loading an empty page stops the current content, and the view is detached from its
            // parent before destroy. The field is then nulled so a repeated call skips this block.
            this.viewWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.viewWeb.clearHistory();

            ((ViewGroup) this.viewWeb.getParent()).removeView(this.viewWeb);
            this.viewWeb.destroy();
            this.viewWeb = null;
        }
    }
}
