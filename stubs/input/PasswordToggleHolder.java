// Stand-in for Material's password toggle end icon (no registry here serves Material): holds its EditText.
package input;

import android.widget.EditText;

public class PasswordToggleHolder {
    public EditText textView;

    public void refresh() {
        textView.refreshDrawableState();
    }
}
