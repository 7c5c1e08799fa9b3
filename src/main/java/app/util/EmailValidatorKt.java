/*
 * Requires the whole string to match Android's EMAIL_ADDRESS pattern; a partial match is rejected.
 */
package app.util;

import android.util.Patterns;

public abstract class EmailValidatorKt {
    public static boolean isValidEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
