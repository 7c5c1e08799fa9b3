/*
 * Compares a current approval group with a proposed change and produces three results: a flat list
 * of per-member changes, the proposed required count, and each approver's response status. Members
 * are matched through contains, so the Approver type's equals decides what counts as the same
 * member.
 */
package com.mitanex.mitanex.module.user.approval.changes;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.ApprovalGroupChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApprovalChanges {

    public final List<ProposedMemberChange> getMemberChanges() {
        return this.memberChanges;
    }

    public final int getRequiredCount() {
        return this.requiredCount;
    }

    public final List<ApproverResponse> getResponses() {
        return this.responses;
    }

    public ApprovalChanges(ApprovalGroup approvalGroup, ApprovalGroupChange approvalGroupChange) {
        Intrinsics.checkNotNullParameter(approvalGroup, "approvalGroup");
        Intrinsics.checkNotNullParameter(approvalGroupChange, "approvalGroupChange");

        // Proposed members are either unchanged or newly added
        Iterable proposedUsers = approvalGroupChange.getProposedApprovalGroup().getOptionalUsers();
        // Presized to the proposed list's size, or 10 if it is not a Collection; each proposed
        // approver yields exactly one entry, in proposed order.
        Collection proposedChanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(proposedUsers, 10));
        for (ApprovalGroup.Approver approver : (Iterable<ApprovalGroup.Approver>) proposedUsers) {
            // The check scans the current list once per proposed approver, so cost grows with the
            // product of both sizes; a duplicate in the proposed list yields duplicate entries.
            if (approvalGroup.getOptionalUsers().contains(approver)) {
                proposedChanges.add(new ProposedMemberChange(approver, ProposedMemberChange.MemberChangeType.NONE));
            } else {
                proposedChanges.add(new ProposedMemberChange(approver, ProposedMemberChange.MemberChangeType.ADDED));
            }
        }

        // Current members missing from the proposed group are removed
        Iterable currentUsers = approvalGroup.getOptionalUsers();
        List removedUsers = new ArrayList();
        for (Object user : currentUsers) {
            ApprovalGroup.Approver approver = (ApprovalGroup.Approver) user;
            if (!approvalGroupChange.getProposedApprovalGroup().getOptionalUsers().contains(approver)) {
                removedUsers.add(user);
            }
        }

        Collection removedChanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(removedUsers, 10));
        for (Object user : removedUsers) {
            removedChanges.add(new ProposedMemberChange((ApprovalGroup.Approver) user, ProposedMemberChange.MemberChangeType.REMOVED));
        }

        // Proposed members come first, then removed ones. Example: current {A, B} and proposed {B,
        // C} give [B NONE, C ADDED, A REMOVED].
        this.memberChanges = CollectionsKt.plus(proposedChanges, removedChanges);
        // The required count is taken from the proposed group, not the current one.
        this.requiredCount = approvalGroupChange.getProposedApprovalGroup().getOptionalsRequiredCount();

        Iterable responses = approvalGroupChange.getResponses();
        List responseList = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
        for (ApprovalGroupChange.Response response : (Iterable<ApprovalGroupChange.Response>) responses) {
            // Each raw response string goes through fromString, so unrecognized text becomes
            // PENDING; the order of responses is kept.
            responseList.add(new ApproverResponse(response.getApprover(), ApproverResponse.ResponseStatus.Companion.fromString(response.getResponse())));
        }

        this.responses = responseList;
    }

    private final List<ProposedMemberChange> memberChanges;
    private final int requiredCount;
    private final List<ApproverResponse> responses;
}
