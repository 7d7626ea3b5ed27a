// Stand-in for AndroidX's WindowInsetsCompat (no registry here serves AndroidX): wraps platform insets.
package viewinsets;

import android.view.WindowInsets;

@SuppressWarnings("deprecation")
public final class WindowInsetsCompat {
    /**
     * Here one Impl just wraps the platform insets, whereas AndroidX picks an Impl subclass by API
     * level.
     */
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public int getSystemWindowInsetLeft() { return impl.insets.getSystemWindowInsetLeft(); }

    public int getSystemWindowInsetTop() { return impl.insets.getSystemWindowInsetTop(); }

    public int getSystemWindowInsetRight() { return impl.insets.getSystemWindowInsetRight(); }

    public int getSystemWindowInsetBottom() { return impl.insets.getSystemWindowInsetBottom(); }

    public WindowInsets toWindowInsets() { return impl.insets; }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) { this.insets = insets; }

        public WindowInsetsCompat consumeSystemWindowInsets() {
            return new WindowInsetsCompat(insets.consumeSystemWindowInsets());
        }
    }
}
