/*
 * Exposes finishEventFromWeb to page JavaScript, forwarding each call to finish on the stored
 * LazyProvider.
 */
package app.web;

import android.webkit.JavascriptInterface;

import callback.LazyProvider;

public final class WebBridge {
    public final LazyProvider webCallback;

    public WebBridge(LazyProvider callback) {
        this.webCallback = callback;
    }

    @JavascriptInterface
    public final void finishEventFromWeb() {
        this.webCallback.finish();
    }
}
