/*
 * Holds one pending item as the inviter plus its kind, share or mail. Both fields must be non-null
 * at construction and never change, so equals and hashCode, which both use inviter and type, stay
 * stable for hashed collections.
 */
package com.mitanex.mitanex.module.email.mailbox;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public final class PendingData {
    public final String getInviter() {
        return this.inviter;
    }

    public final PendingType getType() {
        return this.type;
    }

    public PendingData(String inviter, PendingType type) {
        Intrinsics.checkNotNullParameter(inviter, "inviter");
        Intrinsics.checkNotNullParameter(type, "type");
        this.inviter = inviter;
        this.type = type;
    }

    private final String inviter;
    private final PendingType type;

    public enum PendingType {
        SHARE,
        MAIL;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @Override
    public String toString() {
        return "PendingData(inviter=" + inviter + ", type=" + type + ")";
    }

    @Override
    public int hashCode() {
        // Combines the two fields equals compares, inviter first, with the multiplier 31, so equal
        // instances always hash alike.
        return (this.inviter.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingData)) {
            return false;
        }
        PendingData pendingData = (PendingData) other;
        // Inviters are compared by content through areEqual, while the type below compares by
        // identity, which is exact for enum constants.
        if (!Intrinsics.areEqual(this.inviter, pendingData.inviter)) {
            return false;
        }
        return this.type == pendingData.type;
    }
}
