/*
 * FrameLayout with no added behavior, plus one shared static LayoutParams that fills the parent in
 * width and height.
 */
package app.web;

import android.content.Context;
import android.widget.FrameLayout;

public final class FullSizeFrameLayout extends FrameLayout {

    /** MATCH_PARENT x MATCH_PARENT */
    public static final LayoutParams FULL_SIZE_PARAMS = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    public FullSizeFrameLayout(Context context) {
        super(context);
    }
}
