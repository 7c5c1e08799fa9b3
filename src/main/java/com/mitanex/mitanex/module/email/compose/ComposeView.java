package com.mitanex.mitanex.module.email.compose;

import android.content.Context;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.io.File;

import lifecycle.LifecycleTransformer;

import lifecycleevent.DeviceEvent;

/**
 * Callbacks that ComposeManager uses to reach the compose screen.
 */
public interface ComposeView extends LifecycleActivityHost {
    void hideProgress();

    void onCloseRequested();

    void showAttachmentError(boolean canOpenSettings);

    void showInvalidEmail(String email);

    File getAttachmentFile(String attachmentID);

    /**
     * Forwards to the shared lifecycle defaults so implementers can reuse them.
     */
    public static abstract class ComposeViewDefaults {
        public static Context getContext(ComposeView host) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(host);
        }

        public static LifecycleTransformer bindEvent(ComposeView host, DeviceEvent event) {
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(host, event);
        }
    }
}
