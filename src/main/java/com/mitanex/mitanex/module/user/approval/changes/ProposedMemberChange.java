/*
 * Pairs an approver with how a proposed approval-group change affects them: unchanged, added or
 * removed. Both fields are required non-null and final, and equality, hashing and the text form
 * all use both, so the same approver under two change types gives two distinct values.
 */
package com.mitanex.mitanex.module.user.approval.changes;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.ApprovalGroup;

public final class ProposedMemberChange {

    public final ApprovalGroup.Approver getApprover() {
        return this.approver;
    }

    public final MemberChangeType getChange() {
        return this.change;
    }

    public ProposedMemberChange(ApprovalGroup.Approver approver, MemberChangeType change) {
        Intrinsics.checkNotNullParameter(approver, "approver");
        Intrinsics.checkNotNullParameter(change, "change");

        this.approver = approver;
        this.change = change;
    }

    private final ApprovalGroup.Approver approver;
    private final MemberChangeType change;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProposedMemberChange)) {
            return false;
        }
        ProposedMemberChange memberChange = (ProposedMemberChange) other;
        if (!Intrinsics.areEqual(this.approver, memberChange.approver)) {
            return false;
        }
        return this.change == memberChange.change;
    }

    @Override
    public int hashCode() {
        // Combines the approver's hash with the change's hash using 31, matching the fields equals
        // compares.
        return this.approver.hashCode() * 31 + this.change.hashCode();
    }

    @Override
    public String toString() {
        return "ProposedMemberChange(approver=" + this.approver + ", change=" + this.change + ")";
    }

    /**
     * ApprovalChanges gives NONE to approvers found in both groups, ADDED to those only proposed,
     * and REMOVED to those only current.
     */
    public static enum MemberChangeType {
        NONE,
        ADDED,
        REMOVED;

        private static final kotlin.enums.EnumEntries $ENTRIES;

        static {
            $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        }
    }
}
