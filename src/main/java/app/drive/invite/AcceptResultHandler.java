/*
 * Result callback for the accept request, fed one Boolean per emission from the model. True closes
 * the invite view. False shows an "Invitation Accepted" dialog naming the folder, and the view
 * closes once that dialog is dismissed.
 */
package app.drive.invite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AcceptResultHandler extends Lambda implements Function1 {
    final InviteViewCallback callback;

    @Override
    public Object invoke(Object p1) {
        invoke((Boolean)p1);
        // Function1 needs a return value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean success) {
        // Throws on a null result before the if below unboxes it.
        Intrinsics.checkNotNull(success);
        if (success) {
            callback.getModule().closeView();
        } else {
            String message = "But couldn't add to 'My Vaultly' as '" + callback.getPresentedShare().getFolderName() + "' already exists. Go to 'Shared Folders' to view this folder.";

            new AlertDialog.Builder(callback.getActivity())
                    .setTitle("Invitation Accepted")
                    .setMessage(message)
                    .setPositiveButton("Ok", null)
                    .setOnDismissListener((dialog) -> {
                        onDismissed(callback, dialog);
                    })
                    .show();
        }

    }

    AcceptResultHandler(InviteViewCallback callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * Runs on any dismissal, whether from the Ok button or from backing out of the dialog, so the
     * view closes either way.
     */
    private static final void onDismissed(InviteViewCallback this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getModule().closeView();
    }
}
