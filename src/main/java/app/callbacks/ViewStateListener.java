/*
 * Reports changes to enabled state, a value being set, and clearing.
 */
package app.callbacks;

public interface ViewStateListener {
    void onEnabledChanged(boolean enabled);

    void onValueSet(String timeZone);

    void onCleared();
}
