/*
 * Callback run when a dialog has been dismissed.
 */
package app.callbacks;

public interface DialogDismissListener {
    void onDialogDismiss();
}
