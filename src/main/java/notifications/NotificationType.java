/*
 * Maps each change kind to its wire number, which Notification reads and writes as field 1.
 * forNumber returns null for numbers it does not know, and internalValueMap gives the protobuf
 * runtime the same lookup.
 */
package notifications;

import com.google.protobuf.Internal;

/**
 * What changed on the server for this user.
 */
public enum NotificationType implements Internal.EnumLite {
  /**
   * These numbers go on the wire; changing one changes how existing messages decode.
   */
  NEW_MAIL(0),
  NEW_EVENT(1),
  INVITEE_SIGNUP(2);

  private final int value;

  NotificationType(int value) {
    this.value = value;
  }

  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static NotificationType forNumber(int value) {
    switch (value) {
      case 0: return NEW_MAIL;
      case 1: return NEW_EVENT;
      case 2: return INVITEE_SIGNUP;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NotificationType> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<NotificationType> internalValueMap =
      new Internal.EnumLiteMap<NotificationType>() {
        public NotificationType findValueByNumber(int number) {
          return NotificationType.forNumber(number);
        }
      };
}
