/*
 * Enumerates whether an item is expanded, collapsed, or cannot be expanded at all.
 */
package com.mitanex.mitanex.module.email.mailbox;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExpandState {
    EXPANDED,
    COLLAPSED,
    NOT_EXPANDABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
