/*
 * Sets up a WebView once in the constructor and then serves as its WebViewClient. Construction
 * enables JavaScript and DOM storage, fits pages to the screen width and keeps text at 100
 * percent. It also wipes cache, history and cookies before registering itself, so each instance
 * starts with no stored session. Every callback logs under the tag "RVS-KCS-SMART" and then defers
 * to the default WebViewClient behavior, so loading is not changed. setFullscreen toggles
 * FLAG_FULLSCREEN on an activity window; of the public fields, only customView and lastError are
 * read here.
 */
package app.web;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import settings.WebViewSettingsHelper;

import ui.ComponentActivity;

import weberror.WebErrorInfo;

public final class WebViewClientImpl extends WebViewClient {

    /** WebView */
    public final WebView webView;

    /** web container */
    public FullSizeFrameLayout container;

    public int systemUiFlags;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public WebErrorInfo lastError;

    public WebViewClientImpl(WebView webView) {
        this.webView = webView;

        // Remote debugging of web contents follows the app's debuggable flag; the setting is
        // static and applies to every WebView in the process.
        boolean debuggable = (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With multiple windows off and automatic window opening blocked, links that target a new
        // window load in this same WebView.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Wide viewport plus overview mode lays a page out at its viewport width and zooms out so
        // it fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);       // 기본 캐시 정책
        webSettings.setDomStorageEnabled(true);
        // Media may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setTextZoom(100);

        String userAgent = webSettings.getUserAgentString();
        // Every message in this class goes to Log.e under one tag, so filtering on that tag shows
        // the whole callback trace.
        Log.e("RVS-KCS-SMART", "userAgent : " + userAgent);

        // WebViewSettingsHelper.configure runs only on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebViewSettingsHelper.configure(webView);
        }

        // clearCache(true) also deletes disk files. CookieManager is shared by the whole process,
        // so every WebView loses its cookies; removeAllCookies runs asynchronously, and flush
        // writes the cleared store to storage.
        webView.clearCache(true);
        webView.clearHistory();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        webView.requestFocus();

        // Registration comes last, after settings and clearing, so callbacks reach this instance
        // only once the WebView is fully configured.
        webView.setWebViewClient(this);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        Log.e("RVS-KCS-SMART", "WebClient:" + ("onLoadResource " + url));
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.e("RVS-KCS-SMART", "WebClient:" + ("onPageFinished " + url));
        super.onPageFinished(view, url);
    }

    @Override
    public final void  onPageStarted(WebView view, String url, Bitmap favicon) {
        String string = "onPageStarted";
        Log.e("RVS-KCS-SMART", "WebClient:" + (string));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void  onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        String string = "onReceivedClientCertRequest";
        Log.e("RVS-KCS-SMART", "WebClient:" + (string));
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        String message = "onReceivedError : " + failingUrl + ", " + errorCode;
        Log.e("RVS-KCS-SMART", "WebClient:" + (message));
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.e("RVS-KCS-SMART", "WebClient:onReceivedHttpAuthRequest");
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void  onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        String string = "onReceivedHttpError";
        Log.e("RVS-KCS-SMART", "WebClient:" + (string));
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        Log.e("RVS-KCS-SMART", "WebClient:onReceivedLoginRequest");
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        String string = "onSafeBrowsingHit";
        Log.e("RVS-KCS-SMART", "WebClient:" + (string));
        super.onSafeBrowsingHit(view, webResourceRequest, threatType, safeBrowsingResponse);
    }

    /**
     * Both shouldInterceptRequest overloads only log and return the default result, null, so the
     * WebView fetches every resource itself.
     */
    @Override
    @SuppressWarnings("deprecation")
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.e("RVS-KCS-SMART", "WebClient:" + ("shouldInterceptRequest1 " + url));
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        Log.e("RVS-KCS-SMART", "WebClient:" + ("shouldOverrideKeyEvent " + event));
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * The default result, false, lets the WebView load the URL itself rather than the app handling
     * it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        String string = "shouldOverrideUrlLoading";
        Log.e("RVS-KCS-SMART", "WebClient:" + (string));
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }

    @Override
    public final void  onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);

        // Request and error are each null-checked, so a missing one is logged as "null" rather
        // than throwing.
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        Integer code = webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null;
        String str = "onReceivedError " + url + " / " + code;
        Log.e("RVS-KCS-SMART", "WebClient:" + (str));

        if (lastError != null && webResourceError != null) {
            webResourceError.getErrorCode();
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        String str = "shouldInterceptRequest2 " + (webResourceRequest != null ? webResourceRequest.getMethod() : null);
        Log.e("RVS-KCS-SMART", "WebClient:" + (str));
        return super.shouldInterceptRequest(view, webResourceRequest);
    }

    @SuppressWarnings("deprecation")
    public final void setFullscreen(ComponentActivity activity, boolean fullScreen) {
        // The window's attributes are edited and then written back with setAttributes; changing
        // the flags alone does not update the window.
        Window window = activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        // OR sets only the fullscreen bit, and AND with its complement clears only that bit,
        // leaving the other window flags as they were.
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // When leaving fullscreen, a shown custom view has its system UI visibility flags
            // reset to 0; with no custom view, only the window flag changes.
            if (customView != null) {
                customView.setSystemUiVisibility(0);
            }
        }

        window.setAttributes(attrs);
    }
}
