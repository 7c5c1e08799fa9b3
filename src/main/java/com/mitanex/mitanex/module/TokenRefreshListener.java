/*
 * Lets a caller react to token-refresh broadcasts sent within the app. register stores a callback
 * and attaches a receiver to LocalBroadcastManager for the action "TokenRefreshedBroadcastKey",
 * and unregister detaches it. One receiver object serves both calls, so register and unregister
 * belong on the same instance.
 */
package com.mitanex.mitanex.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function0;

public abstract class TokenRefreshListener {
    private final Context context;
    /**
     * Read when a broadcast arrives, so whichever callback is set at that moment runs; if it is
     * null, nothing happens.
     */
    private Function0 refreshCallback;
    private final BroadcastReceiver refreshReceiver;

    public TokenRefreshListener(Context context) {
        this.context = context;
        // One receiver per instance, created up front so unregister passes the same object that
        // register used.
        this.refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Function0 function0 = refreshCallback;
                if (function0 != null) {
                    function0.invoke();
                }
            }
        };
    }

    public final void register(Function0 callback) {
        // Set before registering, so a broadcast delivered right after registration already finds
        // the callback.
        this.refreshCallback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction("TokenRefreshedBroadcastKey");

        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(this.context);
        localBroadcast.registerReceiver(this.refreshReceiver, filter);
    }

    public final void unregister() {
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(this.context);
        // Only detaches the receiver; refreshCallback keeps its last value.
        localBroadcast.unregisterReceiver(this.refreshReceiver);
    }
}
