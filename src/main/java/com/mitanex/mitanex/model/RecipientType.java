/*
 * Enumerates recipient kinds and gives each kind a header prefix ending in a colon and a shorter
 * label.
 */
package com.mitanex.mitanex.model;

public enum RecipientType {
    TO, CC, BCC;

    public String getDescription() {
        switch (this) {
            case TO:
                return "To:";
            case CC:
                return "Cc:";
            case BCC:
                return "Bcc:";
            default:
                return null;
        }
    }

    /**
     * Labels differ in case: TO gives "To" while CC and BCC give lowercase "cc" and "bcc". The
     * default branch is not reached by these three constants.
     */
    public String getLabel() {
        switch (this) {
            case TO:
                return "To";
            case CC:
                return "cc";
            case BCC:
                return "bcc";
            default:
                return null;
        }
    }
}
