package com.mitanex.mitanex.module.email.mailbox;

import B6.EnumEntries;
import B6.EnumEntriesKt;

/**
 * Whether a mailbox row can be expanded and, if so, its current state.
 */
public enum ExpandState {
    EXPANDED,
    COLLAPSED,
    NOT_EXPANDABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
