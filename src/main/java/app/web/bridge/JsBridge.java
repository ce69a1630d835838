/*
 * Exposes an empty test method to page JavaScript and ignores its Context.
 */
package app.web.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsBridge {

    public JsBridge(Context context) {
    }

    @JavascriptInterface
    public void test() {

    }
}
