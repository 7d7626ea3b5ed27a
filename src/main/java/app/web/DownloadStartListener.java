package app.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import fragment.FragmentHostCallback;

public final class DownloadStartListener implements DownloadListener {
    public final ActivityHost owner;

    public DownloadStartListener(ActivityHost owner) { this.owner = owner; }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // ActivityHost is a Fragment, and host is null while it is detached.
        // Downloads are passed to another app through ACTION_VIEW. A detached fragment, an
        // unparsable URL or no matching activity all end in the catch, so nothing happens.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            FragmentHostCallback host = owner.host;
            if (host == null) {
                throw new IllegalStateException("Fragment " + owner + " not attached to Activity");
            }
            host.context.startActivity(intent, null);
        } catch (Exception e) {
            // ignore
        }
    }
}
