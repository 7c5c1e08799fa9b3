/*
 * Three display modes, with their entries list built once from values().
 */
package app.mail.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayMode {
    COLLAPSED,
    BODY,
    BODY_AND_REPLY;

    private static final EnumEntries modeList = EnumEntriesKt.enumEntries(values());
}
