/*
 * Immutable snapshot of one recovery state handed to the view: the recovering email, the approvers
 * other than that user, whether recovery is complete, and the required and completed counts. A
 * fresh one is built for each update from the recovery stream, and value equality over all five
 * fields lets two snapshots with the same content compare equal.
 */
package app.recovery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryPresentation {
    /**
     * Has no getter; it only takes part in equals, hashCode and toString.
     */
    private final String email;
    /**
     * Holds the list reference passed in without copying it, so later changes to that list show
     * through here and alter equals and hashCode.
     */
    private final List approvers;
    private final boolean complete;
    private final int required;
    private final int completed;

    public RecoveryPresentation(String email, List approvers, boolean complete, int required, int completed) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(approvers, "approvers");
        this.email = email;
        this.approvers = approvers;
        this.complete = complete;
        this.required = required;
        this.completed = completed;
    }

    public final List<ApproverDisplayData> getApprovers() {
        return this.approvers;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final int getRequired() {
        return this.required;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecoveryPresentation)) {
            return false;
        }
        RecoveryPresentation recoveryPresentation = (RecoveryPresentation) other;
        if (!Intrinsics.areEqual(this.email, recoveryPresentation.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.approvers, recoveryPresentation.approvers)) {
            return false;
        }
        if (this.complete != recoveryPresentation.complete) {
            return false;
        }
        if (this.required != recoveryPresentation.required) {
            return false;
        }
        return this.completed == recoveryPresentation.completed;
    }

    public int hashCode() {
        // Folds the five field hashes left to right, multiplying the running value by 31 before
        // adding the next one; each boolean contributes 1231 for true or 1237 for false.
        return (((((((this.email.hashCode() * 31) + this.approvers.hashCode()) * 31) + Boolean.hashCode(this.complete)) * 31) + Integer.hashCode(this.required)) * 31) + Integer.hashCode(this.completed);
    }

    public String toString() {
        String email = this.email;
        List approvers = this.approvers;
        boolean complete = this.complete;
        int required = this.required;
        int completed = this.completed;
        return "RecoveryPresentation(email=" + email + ", approvers=" + approvers + ", complete=" + complete + ", required=" + required + ", completed=" + completed + ")";
    }
}
