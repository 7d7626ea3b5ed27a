// Stand-in for Material's search view (no registry here serves Material): holds the EditText to clear.
package input;

import android.widget.EditText;

public class SearchEditorHolder {
    public EditText editText;

    public void refresh() {
        editText.refreshDrawableState();
    }
}
