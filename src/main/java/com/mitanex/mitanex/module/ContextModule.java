/*
 * Base class that gives app modules a Context for local broadcasts, activity launches and system
 * screens. Subclasses derive a broadcast key per class, send intents through
 * LocalBroadcastManager, and register one-shot receivers. These receivers are tracked in a map
 * keyed by broadcast key, so each key has at most one live receiver. The public methods build and
 * start intents for the root activity, a URL, the store listing and the app's settings page, and
 * they also close an activity.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function1;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup.LaunchPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.mitanex.mitanex.module.root.RootActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provide access to app functionality that needs access to global Android resources.
 */
public abstract class ContextModule {

    //------------------------------------------------------
    //region Enums & Types
    //------------------------------------------------------

    public enum BroadcastType {
        COMPLETION;

        /**
         * Gives the text placed inside broadcast keys. The trailing throw is there because Java
         * needs a result on every path, and every existing constant returns before reaching it.
         */
        public String getValue() {
            switch(this) {
                case COMPLETION:
                    return "completion";
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    //endregion


    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final Context context;
    /**
     * Live receivers by broadcast key, kept in registration order. An entry is removed when its
     * receiver fires or is unregistered.
     */
    private final Map<String, BroadcastReceiver> receivers;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public ContextModule(Context context) {
        this.context = context;
        receivers = new LinkedHashMap();
    }

    //endregion

    //------------------------------------------------------
    //region App method access
    //------------------------------------------------------

    protected final Context getContext() {
        return this.context;
    }

    protected final String broadcastKeyFor(BroadcastType broadcastType) {
        // Uses the runtime subclass name, so two subclasses get different keys for the same type.
        // For a subclass a.b.Foo and COMPLETION the key is "a.b.FoocompletionbroadcastKey".
        return getClass().getName() + broadcastType.getValue() + "broadcastKey";
    }

    protected final void sendBroadcast(String broadcastKey, Function1<? super Intent, ?> broadcastBundler) {
        // The key becomes the intent action, which is what a receiver registered for the same key
        // filters on.
        Intent intent = new Intent(broadcastKey);
        // The bundler fills in extras before sending; its return value is ignored.
        broadcastBundler.invoke(intent);
        // LocalBroadcastManager delivers only to receivers inside this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // The receiver removes itself after the first broadcast it handles
    protected final void registerReceiver(final String broadcastKey, final Function1<? super Intent, ?> onReceive) {
        // Drops any earlier receiver for the key first, so registering again replaces the handler
        // instead of stacking a second one.
        unregisterReceiver(broadcastKey);
        final BroadcastReceiver callback = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceive.invoke(intent);
                // Runs after the callback, so if the callback registers a new receiver for the
                // same key, that new receiver is removed here.
                unregisterReceiver(broadcastKey);
            }
        };
        LocalBroadcastManager.getInstance(this.context).registerReceiver(
            callback, new IntentFilter(broadcastKey)
        );
        // Recorded so unregisterReceiver can find and remove this exact instance later.
        this.receivers.put(broadcastKey, callback);
    }

    protected final void unregisterReceiver(String broadcastKey) {
        BroadcastReceiver existing = this.receivers.remove(broadcastKey);
        // Unregistering a key with no live receiver does nothing.
        if (existing == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(existing);
    }

    //endregion

    //------------------------------------------------------
    //region App intents
    //------------------------------------------------------

    protected void startActivityWith(Class<?> activityClass, Function1<? super Intent, ?> intentConfigurer) {
        Intent intent = new Intent(this.context, activityClass);
        // A null configurer starts the activity with a bare explicit intent.
        if (intentConfigurer != null) {
            intentConfigurer.invoke(intent);
        }
        this.context.startActivity(intent);
    }

    public final void launchRootActivity(
            String mailbox,
            List messageIDList,
            LaunchPresenter.LaunchEvent launchEvent) {

        Function1 configureIntent = new Function1() {
            @Override
            public Object invoke(Object elem) {
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                ((Intent) elem).addFlags(268468224);
                // Writes the launch arguments as extras on the same intent; the last argument is
                // passed as null.
                new LaunchPresenter.LaunchIntentExtras((Intent) elem).putLaunchArgs(
                        mailbox, messageIDList, launchEvent, null);
                return Unit.INSTANCE;
            }
        };

        // Starts RootActivity carrying the flags and extras set above.
        this.startActivityWith(RootActivity.class, configureIntent);
    }
    //endregion

    //------------------------------------------------------
    //region Web intents
    //------------------------------------------------------

    public final void openUrl(String url) {
        // ACTION_VIEW lets whichever app handles the URL's scheme open it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        this.context.startActivity(intent);
    }

    public final void openPlayStore() {
        String url = "https://play.google.com/store/apps/details?id=com.mitanex.mitanex";
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        String packageStore = "com.android.vending";
        // Restricting the intent to this package sends it to the store app rather than offering
        // other handlers such as a browser.
        viewIntent.setPackage(packageStore);
        this.context.startActivity(viewIntent);
    }
    //endregion

    //------------------------------------------------------
    //region Application intents
    //------------------------------------------------------

    public final void openAppSettings() {
        Intent nextIntent = new Intent();
        nextIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package: URI with this app's package name, which the settings action uses to
        // choose whose details page to open.
        Uri uri = Uri.fromParts("package", this.context.getPackageName(), null);
        nextIntent.setData(uri);
        this.context.startActivity(nextIntent);
    }

    //endregion

    //------------------------------------------------------
    //region Application callbacks
    //------------------------------------------------------

    public final void finishActivity(HomeUpActivity view) {
        // Only finishes the given activity; the module's own Context plays no part.
        view.finish();
    }

    //endregion
}
