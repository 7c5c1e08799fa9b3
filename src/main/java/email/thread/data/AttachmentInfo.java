/*
 * Immutable record of one attachment. MessageDetail builds these from message attachments, and
 * AttachmentRowView.bind displays the name and size.
 */
package email.thread.data;

public final class AttachmentInfo {
    private final String identifier;
    private final String name;
    /**
     * Already a display string, produced by SizeFormatKt.formatSize when MessageDetail builds this
     * object.
     */
    private final String sizeDescription;

    public AttachmentInfo(String identifier, String name, String sizeDescription) {
        this.identifier = identifier;
        this.name = name;
        this.sizeDescription = sizeDescription;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final String getName() {
        return name;
    }

    public final String getSizeDescription() {
        return sizeDescription;
    }
}
