/*
 * Immutable value pairing an approver's email with whether that approver's shard has arrived.
 * Equality and hashing cover both fields, so two entries match only when the email text and the
 * shard flag both agree.
 */
package app.recovery;

import kotlin.jvm.internal.Intrinsics;

public final class ApproverDisplayData {
    private final String email;
    private final boolean hasShard;

    public ApproverDisplayData(String email, boolean hasShard) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.hasShard = hasShard;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean getHasShard() {
        return this.hasShard;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApproverDisplayData)) {
            return false;
        }
        ApproverDisplayData approverDisplayData = (ApproverDisplayData) other;
        if (!Intrinsics.areEqual(this.email, approverDisplayData.email)) {
            return false;
        }
        return this.hasShard == approverDisplayData.hasShard;
    }

    public int hashCode() {
        // Uses the standard 31-multiplier combination. For example, an email whose hashCode is 10
        // with hasShard true gives 10*31 + 1231 = 1541, because Boolean.hashCode returns 1231 for
        // true and 1237 for false.
        return (this.email.hashCode() * 31) + Boolean.hashCode(this.hasShard);
    }

    public String toString() {
        return "ApproverDisplayData(email=" + this.email + ", hasShard=" + this.hasShard + ")";
    }
}
