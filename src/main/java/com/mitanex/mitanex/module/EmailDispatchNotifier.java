/*
 * Lets a subclass run a callback whenever a local broadcast with the action
 * "EmailDispatchedBroadcastKey" arrives. One receiver is created up front and reused.
 * registerEmailCallback stores the callback and registers that receiver, and unregister removes
 * it. The callback is read as each broadcast arrives, so registering again swaps in the new
 * callback.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function0;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class EmailDispatchNotifier {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    final private Context context;
    /**
     * Created once so the same instance can be registered and later unregistered.
     */
    private final BroadcastReceiver receiver;
    private Function0 emailCallback;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public EmailDispatchNotifier(Context context) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no callback stored, the broadcast is ignored.
                Function0 callback = EmailDispatchNotifier.this.emailCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        };
    }

    public final void registerEmailCallback(Function0 onEmail) {
        this.emailCallback = onEmail;
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use this exact action string for the callback to fire.
        intentFilter.addAction("EmailDispatchedBroadcastKey");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.receiver, intentFilter);
    }

    public final void unregister() {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
    }

    //endregion
}
