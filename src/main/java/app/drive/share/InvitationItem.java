/*
 * Immutable value object pairing a folder name and a share description with the ResolvedShare they
 * were built from. The constructor rejects null for all three arguments, so equals and hashCode
 * can treat every field as non-null and stay consistent with each other.
 */
package app.drive.share;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationItem {
    private final String folderName;
    private final String shareDescription;
    private final ResolvedShare resolvedShare;

    public InvitationItem(String folderName, String shareDescription, ResolvedShare resolvedShare) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(shareDescription, "shareDescription");
        Intrinsics.checkNotNullParameter(resolvedShare, "resolvedShare");
        this.folderName = folderName;
        this.shareDescription = shareDescription;
        this.resolvedShare = resolvedShare;
    }

    public final String getFolderName() {
        return this.folderName;
    }

    public final String getShareDescription() {
        return this.shareDescription;
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal only when folder name, description and resolved share all match; the
        // identity check returns early for the same instance.
        if (this == other) {
            return true;
        } else if (!(other instanceof InvitationItem)) {
            return false;
        } else {
            InvitationItem item = (InvitationItem)other;
            if (!Intrinsics.areEqual(this.folderName, item.folderName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shareDescription, item.shareDescription)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.resolvedShare, item.resolvedShare);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes in equals order with multiplier 31: hash = (folder * 31 +
        // description) * 31 + share, so equal items always hash alike.
        int result = this.folderName.hashCode();
        result = result * 31 + this.shareDescription.hashCode();
        result = result * 31 + this.resolvedShare.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PresentedShare(folderName=" + this.folderName + ", shareDescription=" + this.shareDescription + ", resolvedShare=" + this.resolvedShare + ")";
    }
}
