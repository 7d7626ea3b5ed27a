/*
 * Runs one of several click actions, picked by the kind value fixed at construction, on a target
 * cast to the type that action expects. Kind 0 asks MainActivity for runtime permissions, kind 2
 * clears a search field and refreshes its holder, kind 3 calls performAction, and every other kind
 * toggles password masking on a text view. A target that does not match its kind fails with
 * ClassCastException only when the click arrives.
 */
package app.web;

import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;
import com.rsupport.rvs.kcs.smart.MainActivity;

import input.PasswordToggleHolder;
import input.SearchEditorHolder;
import input.ViewActionHolder;

public final class ClickActionHandler implements View.OnClickListener {
    /** Dispatch ordinal. */
    public final int kind;

    /** Object the selected action works on. */
    public final Object target;
    
    public ClickActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Android 13 (TIRAMISU) and later request basicPermissions, older versions
                // requiredPermissions; both use DEFAULT_CODE, so the result arrives under one
                // request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.requestPermissions(activity.basicPermissions, MainActivity.DEFAULT_CODE);
                } else {
                    activity.requestPermissions(activity.requiredPermissions, MainActivity.DEFAULT_CODE);
                }
                return;
            }
            case 1: {
                ((q_2) target).J();
                throw null;
            }
            case 2: {
                SearchEditorHolder holder = (SearchEditorHolder) target;
                EditText editText = holder.editText;
                // With no EditText the holder is left untouched, refresh included.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.refresh();
                }
                return;
            }
            case 3:
                ((ViewActionHolder) target).performAction();
                return;
            default: {
                PasswordToggleHolder holder = (PasswordToggleHolder) target;
                TextView textView = holder.textView;
                if (textView != null) {
                    // The caret is read before the transformation swap and put back afterwards; -1
                    // means no selection, so nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    // Each click flips the state: a masked field becomes plain text (null method),
                    // and a plain one becomes masked.
                    if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.textView.setTransformationMethod(null);
                    } else {
                        holder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.textView.setSelection(selectionEnd);
                    }
                    holder.refresh();
                }
                return;
            }
        }
    }
}
