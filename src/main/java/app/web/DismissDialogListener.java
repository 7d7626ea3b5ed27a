/*
 * Dialog click listener that takes no action: kind is kept, but every branch of onClick returns at
 * once, whatever button was pressed.
 */
package app.web;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /** Dispatch ordinal. */
    public final int kind;

    public DismissDialogListener(int kind) { this.kind = kind; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                return;
            }
            default:
                return;
        }
    }

    private void ignoreDialogClick(DialogInterface dialog, int which) {
    }
}
