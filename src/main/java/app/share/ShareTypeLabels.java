/*
 * Maps each ShareType constant to a fixed English display label, which UserAccessItem shows as a
 * row's new access type.
 */
package app.share;

import com.mitanex.mitanex.api.drive.collections.ShareType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShareTypeLabels {
    public static final String label(ShareType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        switch (type) {
            case UNKNOWN:
                return "Unknown";
            case VIEW_ONLY:
                return "View Only";
            case READ_ONLY:
                return "Read Only";
            case EDIT:
                return "Edit";
            case EDIT_AND_SHARE:
                return "Edit and Share";
            default:
                // Reached only by a ShareType constant not listed above; it throws instead of
                // returning a label.
                throw new NoWhenBranchMatchedException();
        }
    }
}
