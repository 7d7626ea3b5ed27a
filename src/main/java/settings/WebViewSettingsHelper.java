package settings;

import android.webkit.WebView;

/**
 * WebView settings that need API 26.
 */
public final class WebViewSettingsHelper {

    public static void configure(WebView webView) {
        // Safe browsing on, so that WebViewClientImpl.onSafeBrowsingHit is called.
        webView.getSettings().setSafeBrowsingEnabled(true);
    }
}
