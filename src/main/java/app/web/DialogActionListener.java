/*
 * Performs a dialog button action chosen by kind, ignoring which button fired. Kinds 0 and 2
 * finish the MainActivity target, kind 1 runs its checkNetworkAndOpen, and any other kind finishes
 * the activity returned by an ActivityHost target's getActivity.
 */
package app.web;

import android.content.DialogInterface;

import com.rsupport.rvs.kcs.smart.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /** Dispatch ordinal. */
    public final int kind;

    /** Object the selected action works on. */
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ((MainActivity) target).finish();
                return;
            }
            case 1: {
                ((MainActivity) target).checkNetworkAndOpen();
                return;
            }
            case 2: {
                ((MainActivity) target).finish();
                return;
            }
            default: {
                ((ActivityHost) target).getActivity().finish();
                return;
            }
        }
    }
}
