/*
 * Serves as insets, content and view-action listener at once. In onContent, kind picks the
 * ContentHandler call: 1 to 3 pass the data to handleFirst, handleSecond or handleThird, 4 calls
 * handleFourth, and anything else handleDefault; the boolean flag is not read.
 */
package app.web;

import android.view.View;

import content.ContentData;
import content.ContentHandler;
import content.ContentListener;

import viewinsets.InsetsListener;

import viewinsets.WindowInsetsCompat;

import input.ViewActionListener;

public final class MultiCallbackHandler
    implements InsetsListener, ContentListener, ViewActionListener {
    /** Dispatch ordinal. */
    public final int kind;
    
    public MultiCallbackHandler(int kind) { this.kind = kind; }

    @Override
    public void onContent(ContentHandler handler, ContentData data, boolean flag) {
        switch (kind) {
            case 1:
                handler.handleFirst(data);
                return;
            case 2:
                handler.handleSecond(data);
                return;
            case 3:
                handler.handleThird(data);
                return;
            case 4:
                handler.handleFourth();
                return;
            default:
                handler.handleDefault();
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int left = insets.getSystemWindowInsetLeft();
        int top = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();

        v.setPadding(left, top, right, bottom);

        // The insets go back with the system window part consumed, since this view's padding
        // already covers them.
        return insets.impl.consumeSystemWindowInsets();
    }
}
