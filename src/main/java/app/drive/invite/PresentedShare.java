/*
 * Holds the folder name, owner, permission label and optional expiration shown for a share invite,
 * all in final fields. Equality, hash and toString cover all four fields in that same order.
 */
package app.drive.invite;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PresentedShare {
    private final String folderName;

    private final String owner;

    private final String permissions;

    /**
     * This is the only field allowed to be null; the constructor checks the other three.
     */
    private final Date expiration;

    public PresentedShare(String folderName, String owner, String permissions, Date expiration) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(permissions, "permissions");

        this.folderName = folderName;
        this.owner = owner;
        this.permissions = permissions;
        this.expiration = expiration;
    }

    public final Date getExpiration() {
        return this.expiration;
    }

    public final String getFolderName() {
        return this.folderName;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final String getPermissions() {
        return this.permissions;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PresentedShare)) {
            return false;
        } else {
            PresentedShare share = (PresentedShare)other;
            if (!Intrinsics.areEqual(this.folderName, share.folderName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.owner, share.owner)) {
                return false;
            } else if (!Intrinsics.areEqual(this.permissions, share.permissions)) {
                return false;
            } else {
                // Compared last; areEqual lets two null expirations match.
                return Intrinsics.areEqual(this.expiration, share.expiration);
            }
        }
    }

    public int hashCode() {
        int result = this.folderName.hashCode();
        // Each running hash is multiplied by 31 before the next field is added. With folder, owner
        // and permissions hashes of 1, 2 and 3 this gives ((1*31+2)*31+3)*31 = 31806, plus 0 when
        // the expiration is null.
        result = ((result * 31 + this.owner.hashCode()) * 31 + this.permissions.hashCode()) * 31;
        Date expiration = this.expiration;
        return result + (expiration == null ? 0 : expiration.hashCode());
    }

    public String toString() {
        // The expiration is printed through Date's own toString, and a null expiration prints as
        // null.
        return "PresentedShare(folderName=" + this.folderName + ", owner=" + this.owner + ", permissions=" + this.permissions + ", expiration=" + this.expiration + ")";
    }
}
