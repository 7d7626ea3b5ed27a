/*
 * Robolectric tests that drive MainActivity through its whole flow: the permission button and
 * result, the offline dialog, page setup, the bridge's finish signal, downloads, fullscreen video
 * and inset padding. The helpers grant camera and microphone to the application, remove the active
 * network, read the first child of the content frame, open the page, and press a dialog button.
 * Each test builds a fresh activity with setup(), so the state chosen before that call decides
 * which branch of onCreate runs. Dialogs are reached through ShadowAlertDialog's latest dialog, so
 * each click acts on the one most recently shown.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.rsupport.rvs.kcs.smart.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These match basicPermissions; granting only these satisfies hasPermissions just from API 33.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes checkNetworkAndOpen show the network error dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static View content(MainActivity activity) {
        // The content frame's first child is whatever setContentView installed: either the button
        // or the page's FullSizeFrameLayout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebView openPage() {
        grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Permissions are granted before setup, so onCreate opens the page directly; child 0 of
        // the frame is the WebView, which is added before any custom view.
        return (WebView) ((FullSizeFrameLayout) content(activity)).getChildAt(0);
    }

    private static void click(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        // Idling the main looper runs work that the listener posted, such as the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAndAsksForPermissionsWithTheButton() {
        // Nothing is granted, so onCreate shows the permission button.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) content(activity)).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.DEFAULT_CODE, request.requestCode);
        // Clicking the button must request basicPermissions under DEFAULT_CODE.
        assertEquals(activity.basicPermissions, request.requestedPermissions);
    }

    @Test
    public void grantedResultOpensThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grant comes after setup, so the button shows first and only the result call opens
        // the page.
        grant();
        activity.onRequestPermissionsResult(MainActivity.DEFAULT_CODE, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(content(activity) instanceof FullSizeFrameLayout);
    }

    @Test
    public void deniedResultShowsDialogWhoseCancelKeepsTheButtonAndExitFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is granted, so the dialog appears even though one result says granted; Cancel
        // keeps the button and leaves the activity running.
        activity.onRequestPermissionsResult(MainActivity.DEFAULT_CODE, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(content(activity) instanceof Button);
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(MainActivity.DEFAULT_CODE, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A second denial shows a new dialog, and its Exit button finishes the activity.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsDialogWhoseRetryChecksAgainAndExitFinishes() {
        grant();
        offline();
        // Both conditions are set before setup, so onCreate goes straight to the network error
        // dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(AlertDialog.BUTTON_POSITIVE);
        // Retry checks again, finds the device still offline and shows a different dialog; that
        // dialog's Exit button finishes the activity.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoadsTheServiceAddressThroughTheClient() {
        WebView webView = openPage();
        WebViewClientImpl client = (WebViewClientImpl) shadowOf(webView).getWebViewClient();
        // The client's container is the frame that holds the WebView.
        assertSame(webView.getParent(), client.container);
        assertEquals(webView.getContext().getString(R.string.service_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeFinishShowsEndedDialogWhoseOkFinishes() throws Exception {
        WebView webView = openPage();
        // The bridge method runs on a worker thread, as it would from page script. After join the
        // dialog is only posted, so the main looper is idled before OK is pressed.
        Thread thread = new Thread(((WebBridge) shadowOf(webView).getJavascriptInterface("Android"))::finishEventFromWeb);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(((MainActivity) webView.getContext()).isFinishing());
    }

    @Test
    public void downloadIsHandedOnAsView() {
        WebView webView = openPage();
        // Even with an empty user agent, disposition and MIME type and a length of zero, a view
        // intent for the URL is still started.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/file.pdf", "", "", "", 0);
        Intent intent = shadowOf((MainActivity) webView.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/file.pdf", intent.getDataString());
    }

    @Test
    public void customViewGoesFullscreenOverThePageAndBack() {
        WebView webView = openPage();
        MainActivity activity = (MainActivity) webView.getContext();
        WebViewClientImpl client = (WebViewClientImpl) shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};

        // Showing the custom view stacks the video in the container and sets the fullscreen flag.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(client.container, video.getParent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Hiding it removes the video, clears the flag, runs the callback and clears the client's
        // fields.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(hidden[0]);
        assertNull(client.customView);
        assertNull(client.customViewCallback);
    }

    @Test
    public void contentRootIsPaddedByTheSystemBarsAndKeyboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Building insets by type needs API 30, the same level at which onCreate installs
        // SystemBarPaddingListener.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 20, 3, 48))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .build());
        assertEquals(1, root.getPaddingLeft());
        assertEquals(20, root.getPaddingTop());
        assertEquals(3, root.getPaddingRight());
        // Left, top and right follow the bars (1, 20, 3); the bottom is the keyboard's 300, which
        // is larger than the bar's 48.
        assertEquals(300, root.getPaddingBottom());
    }
}
