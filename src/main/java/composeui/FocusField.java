/*
 * Two values only: the recipient field or the message body.
 */
package composeui;

/** The compose field that gets the focus when the screen opens. */
public enum FocusField {
    RECIPIENT,
    BODY
}
