/*
 * Immutable value object that pairs an approval group with its pending change and a membership
 * flag. The presenter stores one as its current selection and hands it to the view. Equality,
 * hashing and the text form all cover the same three fields, so two instances built from equal
 * parts compare equal and hash alike.
 */
package app.approval.loader;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.ApprovalGroupChange;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalGroupDisplayData {

    private final ApprovalGroup approvalGroup;
    /**
     * May be null; hashCode treats null as 0 and the presenter checks it before navigating.
     */
    private final ApprovalGroupChange approvalGroupChange;
    private final boolean orgMember;

    public ApprovalGroupDisplayData(ApprovalGroup approvalGroup,
                                    ApprovalGroupChange approvalGroupChange,
                                    boolean orgMember) {
        this.approvalGroup = approvalGroup;
        this.approvalGroupChange = approvalGroupChange;
        this.orgMember = orgMember;
    }

    public final ApprovalGroup getApprovalGroup() {
        return this.approvalGroup;
    }

    public final ApprovalGroupChange getApprovalGroupChange() {
        return this.approvalGroupChange;
    }

    public final boolean isOrgMember() {
        return this.orgMember;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof ApprovalGroupDisplayData)) {
            return false;
        }

        ApprovalGroupDisplayData data = (ApprovalGroupDisplayData) object;

        // Intrinsics.areEqual compares null-safely, so two instances that both hold a null change
        // are equal.
        if(!Intrinsics.areEqual(this.approvalGroup, data.approvalGroup)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.approvalGroupChange, data.approvalGroupChange)) {
            return false;
        }

        return this.orgMember == data.orgMember;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme, for example group hash 5, null change and
        // orgMember true gives (5*31+0)*31+1231 = 6036; approvalGroup is dereferenced here without
        // a null check.
        int result = this.approvalGroup.hashCode();

        result *= 31;

        result = result + (this.approvalGroupChange == null ? 0 : this.approvalGroupChange.hashCode());

        result *= 31;

        return result + Boolean.hashCode(this.orgMember);
    }

    @Override
    public String toString() {
        ApprovalGroup approvalGroup = this.approvalGroup;
        ApprovalGroupChange approvalGroupChange = this.approvalGroupChange;
        boolean orgMember = this.orgMember;

        return "ApprovalGroupDisplayData(approvalGroup=" + approvalGroup
                + ", approvalGroupChange=" + approvalGroupChange
                + ", isOrgMember=" + orgMember + ")";
    }

}
