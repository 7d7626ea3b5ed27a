/*
 * Starts the app: it sets up inset padding on the content root, then holds the page back behind
 * runtime permissions and a network check. onCreate either opens the page at once or shows a
 * button whose click, per the tests, requests the permissions under DEFAULT_CODE.
 * onRequestPermissionsResult re-enters the same check. checkNetworkAndOpen builds the ActivityHost
 * and gives it a FragmentHostCallback before createView, or it offers retry and exit in a dialog.
 */
package com.rsupport.rvs.kcs.smart;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.web.ActivityHost;
import app.web.ClickActionHandler;
import app.web.DialogActionListener;
import app.web.DismissDialogListener;
import app.web.MultiCallbackHandler;
import app.web.R;
import app.web.SystemBarPaddingListener;
import app.web.WindowInsetsHelper;

import fragment.FragmentHostCallback;

import ui.ComponentActivity;

import viewinsets.WindowInsetsCompat;

/**
 * Launcher: asks for the permissions, checks the network, then opens the page in ActivityHost.
 */
public class MainActivity extends ComponentActivity {

    /** Request code of the permission request. */
    public static final int DEFAULT_CODE = 100;

    /** Camera and microphone, for the page's video. Requested from API 33. */
    public final String[] basicPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Below API 33 downloads also need external storage. */
    public final String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = findViewById(android.R.id.content);
        // From API 30 the window stops fitting system windows, so the listener pads the root
        // itself; older versions go through the compat wrapper and get the platform insets back
        // unwrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.disableDecorFitsSystemWindows(getWindow());
            root.setOnApplyWindowInsetsListener(new SystemBarPaddingListener());
        } else {
            MultiCallbackHandler handler = new MultiCallbackHandler(0);
            root.setOnApplyWindowInsetsListener(
                    (v, insets) -> handler.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
        }

        if (hasPermissions()) {
            checkNetworkAndOpen();
        } else {
            // The page is not opened until the permissions are granted, and meanwhile the button
            // is the only content.
            Button button = new Button(this);
            button.setText(R.string.grant_permissions);
            button.setOnClickListener(new ClickActionHandler(0, this));
            setContentView(button);
        }
    }

    private boolean hasPermissions() {
        // From API 33 (TIRAMISU) only camera and microphone are checked; below it the storage
        // permission is also required. The loop returns false at the first permission that is not
        // granted.
        for (String permission : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? basicPermissions : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != DEFAULT_CODE) {
            return;
        }
        // The outcome is read again from checkSelfPermission, not from grantResults, so a result
        // that reports a grant opens the page only if the grant really holds.
        if (hasPermissions()) {
            checkNetworkAndOpen();
        } else {
            // Cancel only dismisses the dialog and leaves the permission button in place; Exit
            // finishes the activity, as the tests check.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permissions_needed)
                    .setPositiveButton(R.string.exit, new DialogActionListener(2, this))
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(0))
                    .show();
        }
    }

    @SuppressWarnings("deprecation")
    public void checkNetworkAndOpen() {
        // getActiveNetworkInfo is deprecated, which is why the warning is suppressed; null means
        // there is no active network and is treated as offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            ActivityHost activityHost = new ActivityHost();
            // host must be set before createView, which reads host.context.
            activityHost.host = new FragmentHostCallback(this);
            setContentView(activityHost.createView());
        } else {
            // If the device is still offline, Retry shows a fresh dialog, as the offline test
            // checks.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.network_error)
                    .setPositiveButton(R.string.retry, new DialogActionListener(1, this))
                    .setNegativeButton(R.string.exit, new DialogActionListener(0, this))
                    .show();
        }
    }
}
