/*
 * Keeps the app-level authentication switch in one private shared-preferences file; mode 0 is
 * MODE_PRIVATE. Authentication counts as required when the switch is on or the accounts manager
 * reports an organisation requirement.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitanex.mitanex.model.managers.AccountsManager;

public abstract class AuthPreferencesKt {
    public static final boolean isAuthEnabled(Context context) {
        return authPreferences(context).getBoolean("com.mitanex.MitaNex.AuthenticationEnabledKey", false);
    }

    public static final boolean isAuthRequired(Context context) {
        // The local flag is read first, and when it is true the organisation check is skipped.
        return isAuthEnabled(context) || AccountsManager.Companion.orgAuthenticationRequired();
    }

    public static final SharedPreferences authPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.mitanex.MitaNex.SharedPreferences", 0);
        return sharedPreferences;
    }

    public static final void setAuthEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = authPreferences(context).edit();
        editor.putBoolean("com.mitanex.MitaNex.AuthenticationEnabledKey", enabled);
        // commit writes synchronously, so a read straight afterwards sees the new value.
        editor.commit();
    }
}
