/*
 * A DialogFragment that gives its dialog from the dialog field when one is set, and otherwise from
 * an AlertDialog it builds once and keeps in alertDialog. It hands cancel events to
 * cancelListener. Callers set these public fields before the fragment creates its dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {

    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    public CancelableDialogFragment() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel is dropped here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (this.dialog == null) {
            // Without a supplied dialog, fall back to an empty alert dialog.
            setShowsDialog(false);
            // The fallback AlertDialog is built only once and then reused by later calls. Building
            // it needs an attached activity: getActivity() is checked to be non-null before the
            // builder uses it.
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return this.dialog;
    }

    public CancelableDialogFragment(int unused) {}
}
