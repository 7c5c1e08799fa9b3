/*
 * Maps each recipient status to the color drawn on a chip's stripe, read from the shared color
 * resources for the given context.
 */
package app.compose;

import app.recipient.RecipientStatus;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;

import app.util.ColorResourcesKt;

public abstract class RecipientColorsKt {
    public static final int colorForStatus(RecipientStatus status, Context context) {
        switch (status) {
            case PENDING:
                return ColorResourcesKt.getPendingColor(context);
            case EXISTS:
                return ColorResourcesKt.getExistsColor(context);
            case DOES_NOT_EXIST:
                return ColorResourcesKt.getNotFoundColor(context);
            case EXTERNAL:
                return ColorResourcesKt.getExternalColor(context);
            // Reached only by a status value not listed above; a null status fails earlier, at the
            // switch itself, with a NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
