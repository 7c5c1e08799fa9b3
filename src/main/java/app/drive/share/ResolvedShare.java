/*
 * Immutable model joining a Share with a User, with value equality over both. The constructor
 * rejects nulls, which lets hashCode call hashCode on each field directly without a null check.
 */
package app.drive.share;

import com.mitanex.mitanex.model.BaseModel;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.drive.Share;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedShare extends BaseModel {
    private final Share share;
    private final User user;

    public ResolvedShare(Share share, User user) {
        Intrinsics.checkNotNullParameter(share, "share");
        Intrinsics.checkNotNullParameter(user, "user");
        this.share = share;
        this.user = user;
    }

    public final Share getShare() {
        return this.share;
    }

    public final User getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both share and user are equal; any other type, including null, is
        // unequal because instanceof is false for null.
        if (this == o) {
            return true;
        } else if (!(o instanceof ResolvedShare)) {
            return false;
        } else {
            ResolvedShare other = (ResolvedShare)o;
            if (!Intrinsics.areEqual(this.share, other.share)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.user, other.user);
            }
        }
    }

    @Override
    public int hashCode() {
        // hash = share * 31 + user, matching the two fields that equals compares.
        int result = this.share.hashCode();
        result = result * 31 + this.user.hashCode();
        return result;
    }

    @Override
    public String toString() {
        Share share = this.share;
        User user = this.user;
        return "ResolvedShare(share=" + share + ", user=" + user + ")";
    }
}
