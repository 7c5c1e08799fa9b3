package app.mail.ui;

import enums.EntryList;
import enums.EntryLists;

public enum DisplayMode {
    COLLAPSED,
    BODY,
    BODY_AND_REPLY;

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final EntryList modeList = EntryLists.from(values());
}
