/*
 * Converts a Recipient into a display label and the address to use.
 */
package email.thread.data;

import com.mitanex.mitanex.model.Recipient;

public final class RecipientItem {
    private final String email;
    private final String label;

    public RecipientItem(Recipient recipient) {
        // An external address takes precedence over the regular one, and the label is then
        // prefixed with "[External] ".
        if (recipient.getExternalEmail() != null) {
            this.label = "[External] " + recipient.description();
            this.email = recipient.getExternalEmail();
        } else {
            this.label = recipient.description();
            this.email = recipient.getEmail();
        }
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLabel() {
        return this.label;
    }
}
