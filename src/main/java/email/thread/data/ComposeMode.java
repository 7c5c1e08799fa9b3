/*
 * Lists the three compose actions, each with a mutable enabled flag. Every constant passes mask 1,
 * so the three-argument constructor ignores the boolean and each constant starts disabled.
 */
package email.thread.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ComposeMode {
    REPLY(false, 1, null),
    REPLY_ALL(false, 1, null),
    FORWARD(false, 1, null);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private boolean enabled;

    private ComposeMode(boolean enabled) {
        this.enabled = enabled;
    }

    // Falls back to disabled when the first bit of the mask is set.
    private ComposeMode(boolean enabled, int mask, DefaultConstructorMarker marker) {
        // With mask 1, the check (1 & 1) != 0 is true, so enabled becomes false whatever value is
        // passed.
        this((mask & 1) != 0 ? false : enabled);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * Each constant is a single shared instance, so this change is seen by every user of that
     * mode.
     */
    public final void setEnabled(boolean z) {
        enabled = z;
    }
}
