// Stand-in for AndroidX's OnApplyWindowInsetsListener (no registry here serves AndroidX).
package viewinsets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
