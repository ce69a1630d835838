package app.web.bridge;

import android.webkit.WebViewClient;

/**
 * WebViewClient subclass with no overrides; every callback keeps the default behavior.
 */
public class BridgeWebViewClient extends WebViewClient {
}
