/*
 * Pads the view so content clears system bars and display cutouts, and lifts the bottom edge above
 * the on-screen keyboard; the insets are returned unchanged.
 */
package app.web;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * 시스템 바/디스플레이 컷아웃 insets와 IME insets를 기준으로 패딩 적용.
 */
public final class SystemBarPaddingListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Insets systemBars = insets.getInsets(
                WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());

        Insets imeInsets = WindowInsetsHelper.getImeInsets(insets);

        // Example: a 48 px navigation bar with an 800 px keyboard open gives 800, and with the
        // keyboard closed gives 48.
        int bottomPadding = Math.max(systemBars.bottom, imeInsets.bottom);

        v.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomPadding);

        return insets;
    }
}
