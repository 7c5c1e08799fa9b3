/*
 * Names the two theme choices, light and dark; declaration order gives LIGHT ordinal 0 and DARK
 * ordinal 1.
 */
package app.util;

public enum ThemeMode {
    LIGHT,
    DARK;
}
