package app.web.bridge;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient subclass with no overrides; every callback keeps the default behavior.
 */
public class BridgeChromeClient extends WebChromeClient {
}
