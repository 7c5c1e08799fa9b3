/*
 * Package-private list of settings screens; SettingsPages maps exactly one integer id onto each of
 * these fifteen constants.
 */
package com.mitanex.mitanex.module.settings;

enum SettingsPage {
    USER,
    APPROVAL_GROUP,
    ADD_DEVICE,
    APPROVE_RECOVERY,
    DEVICE_MANAGEMENT,
    HELP,
    ABOUT,
    DISCONNECT,
    APPROVALS,
    REPORT,
    AUTHENTICATION_ENABLED,
    LOGIN,
    ACKNOWLEDGEMENTS,
    BACKUP,
    DELETE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
