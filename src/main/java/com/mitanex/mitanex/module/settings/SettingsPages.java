/*
 * Translates an integer page id into a SettingsPage by testing fixed ids one at a time. An id with
 * no match returns null instead of throwing, so every caller must handle null.
 */
package com.mitanex.mitanex.module.settings;

public abstract class SettingsPages {
    /**
     * Public entry point; it returns exactly what findPage returns.
     */
    public static final SettingsPage fromId(int identifier) {
        return findPage(identifier);
    }

    /**
     * The mapped ids are not contiguous: 2, 5, 12, 17, 18, 20, zero, negatives and anything above
     * 21 all return null. Example: fromId(9) gives DEVICE_MANAGEMENT, fromId(2) gives null.
     */
    private static final SettingsPage findPage(int identifier) {
        if (identifier == 7) {
            return SettingsPage.ADD_DEVICE;
        }
        if (identifier == 8) {
            return SettingsPage.APPROVE_RECOVERY;
        }
        if (identifier == 21) {
            return SettingsPage.DELETE;
        }
        if (identifier == 9) {
            return SettingsPage.DEVICE_MANAGEMENT;
        }
        if (identifier == 19) {
            return SettingsPage.DISCONNECT;
        }
        if (identifier == 4) {
            return SettingsPage.BACKUP;
        }
        if (identifier == 13) {
            return SettingsPage.HELP;
        }
        if (identifier == 6) {
            return SettingsPage.LOGIN;
        }
        if (identifier == 11) {
            return SettingsPage.AUTHENTICATION_ENABLED;
        }
        if (identifier == 3) {
            return SettingsPage.APPROVAL_GROUP;
        }
        if (identifier == 1) {
            return SettingsPage.USER;
        }
        if (identifier == 15) {
            return SettingsPage.ACKNOWLEDGEMENTS;
        }
        if (identifier == 14) {
            return SettingsPage.ABOUT;
        }
        if (identifier == 16) {
            return SettingsPage.REPORT;
        }
        if (identifier == 10) {
            return SettingsPage.APPROVALS;
        }
        // Reached for every unmapped id.
        return null;
    }
}
