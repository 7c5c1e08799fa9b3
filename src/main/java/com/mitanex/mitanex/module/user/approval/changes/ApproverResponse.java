/*
 * Pairs an approver with the status of their response, and parses raw response strings into a
 * ResponseStatus. ApprovalChanges builds one of these for each response in a group change. Both
 * fields are required non-null and final, and equals, hashCode and toString all use both.
 */
package com.mitanex.mitanex.module.user.approval.changes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.ApprovalGroup;

public final class ApproverResponse {

    public final ApprovalGroup.Approver getApprover() {
        return this.approver;
    }

    public final ResponseStatus getResponse() {
        return this.response;
    }
    public ApproverResponse(ApprovalGroup.Approver approver, ResponseStatus response) {
        Intrinsics.checkNotNullParameter(approver, "approver");
        Intrinsics.checkNotNullParameter(response, "response");
        this.approver = approver;
        this.response = response;
    }
    private final ApprovalGroup.Approver approver;
    private final ResponseStatus response;
    /**
     * The three states a response can have; the companion maps lowercase strings onto them.
     */
    public static enum ResponseStatus {
        PENDING,
        APPROVED,
        DENIED;

        private static final kotlin.enums.EnumEntries $ENTRIES;

        public static final ApproverResponse.ResponseStatus.Companion Companion;

        static {
            // The companion is created in the static initializer, so fromString is usable once the
            // enum class is loaded.
            Companion = new ApproverResponse.ResponseStatus.Companion(null);
            $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        }

        public static final class Companion {

            /**
             * Ignores its marker argument and delegates to the private constructor; the static
             * initializer passes null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            // Unknown values fall back to PENDING
            public final ApproverResponse.ResponseStatus fromString(String string) {
                Intrinsics.checkNotNullParameter(string, "string");
                // Switches on the string's hash, then confirms with equals, since different
                // strings can share a hash; a hash hit with unequal text breaks out to the
                // fallback. Matching is case-sensitive, so "Approved" or " approved" yields
                // PENDING, and a null argument is rejected before the switch.
                switch (string.hashCode()) {
                    case -1335395429:
                        if (string.equals("denied")) {
                            return ApproverResponse.ResponseStatus.DENIED;
                        }
                        break;
                    case -682587753:
                        // An explicit "pending" gives the same result as the fallback, so callers
                        // cannot tell it apart from an unrecognized value.
                        if (string.equals("pending")) {
                            return ApproverResponse.ResponseStatus.PENDING;
                        }
                        break;
                    case 1185244855:
                        if (string.equals("approved")) {
                            return ApproverResponse.ResponseStatus.APPROVED;
                        }
                        break;
                }

                return ApproverResponse.ResponseStatus.PENDING;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApproverResponse)) {
            return false;
        }
        ApproverResponse approverResponse = (ApproverResponse)other;
        if (!Intrinsics.areEqual(this.approver, approverResponse.approver)) {
            return false;
        }
        // Approvers are compared by their equals, statuses by identity, which is exact for enum
        // constants.
        return this.response == approverResponse.response;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike.
        return this.approver.hashCode() * 31 + this.response.hashCode();
    }

    @Override
    public  String toString() {
        return "ApproverResponse(approver=" + this.approver + ", response=" + this.response + ')';
    }
}
