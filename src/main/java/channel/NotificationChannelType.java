/*
 * Names the app's notification channels and maps each to its id.
 */
package channel;

/**
 * The two notification channels: mail alerts, and the silent badge-count updates.
 */
public enum NotificationChannelType {
    MAIL, BADGE;

    /** The channel id the notification manager knows the channel by. */
    public String id() {
        // Lower-cases the constant name, so MAIL gives "mail" and BADGE gives "badge".
        return name().toLowerCase();
    }
}
