/*
 * Names the four lookup states a compose recipient can be in.
 */
package app.recipient;

/**
 * Where a compose recipient stands: still being looked up, a known user, an address no user has,
 * or an outside address.
 */
public enum RecipientStatus {
    PENDING,
    EXISTS,
    DOES_NOT_EXIST,
    EXTERNAL
}
