/*
 * Builds the page's view tree and handles the page's end-of-service signal. createView needs host
 * set first, because it reads host.context and the chrome callbacks reach the activity through
 * getActivity(). It wraps a WebView in a FullSizeFrameLayout that the WebViewClientImpl also keeps
 * as its container, so fullscreen video can be stacked over the page in the same frame. The
 * WebChromeClient and the client share customView, customViewCallback and systemUiFlags between a
 * show and the matching hide. finish posts a dialog whose OK button, per the tests, finishes the
 * activity.
 */
package app.web;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import callback.LazyProvider;

import fragment.Fragment;

/**
 * The page: a WebView with its client, bridge, download listener and fullscreen video, in a
 * FullSizeFrameLayout that is the client's container.
 */
public final class ActivityHost extends Fragment implements LazyProvider {

    public View createView() {
        Context context = host.context;
        WebView webView = new WebView(context);
        WebViewClientImpl client = new WebViewClientImpl(webView);

        FullSizeFrameLayout container = new FullSizeFrameLayout(context);
        container.addView(webView, FullSizeFrameLayout.FULL_SIZE_PARAMS);
        client.container = container;

        // Page scripts see this bridge as the global object named Android.
        webView.addJavascriptInterface(new WebBridge(this), "Android");
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                client.customView = view;
                client.customViewCallback = callback;
                // The flags are saved before going fullscreen so that the hide path can restore
                // exactly the earlier flags.
                client.systemUiFlags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                // The video is added after the WebView, so it draws on top of the page inside the
                // same frame.
                client.container.addView(view, FullSizeFrameLayout.FULL_SIZE_PARAMS);
                client.setFullscreen(getActivity(), true);
            }

            @Override
            public void onHideCustomView() {
                client.container.removeView(client.customView);
                client.setFullscreen(getActivity(), false);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(client.systemUiFlags);
                // The WebView is told only after the view is removed and the window is restored;
                // the fields are then cleared so that a later show starts empty.
                client.customViewCallback.onCustomViewHidden();
                client.customView = null;
                client.customViewCallback = null;
            }
        });

        webView.loadUrl(context.getString(R.string.service_url));
        return container;
    }

    /** Called by WebBridge off the UI thread. */
    @Override
    public void finish() {
        // runOnUiThread is needed because the bridge calls this off the UI thread, and the dialog
        // must be built on the UI thread.
        getActivity().runOnUiThread(() -> new AlertDialog.Builder(getActivity())
                .setMessage(R.string.service_ended)
                .setPositiveButton(R.string.ok, new DialogActionListener(3, this))
                .show());
    }
}
