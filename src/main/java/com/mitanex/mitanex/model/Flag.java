/*
 * Lists message flags as enum constants, each of which toString renders as its backslash-prefixed
 * name.
 */
package com.mitanex.mitanex.model;

public enum Flag {
    SEEN("\\Seen"), DELETED("\\Deleted"), FLAGGED("\\Flagged");
    private final String name;

    Flag(String name) {
        this.name = name;
    }

    /**
     * Reverses toString by an exact, case-sensitive match, so "Seen" without the backslash returns
     * null.
     */
    public static final Flag flagForString(String name) {
        switch (name) {
            case "\\Seen":
                return Flag.SEEN;
            case "\\Deleted":
                return Flag.DELETED;
            case "\\Flagged":
                return Flag.FLAGGED;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
