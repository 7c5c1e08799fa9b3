/*
 * Contract the compose screen host meets: progress, close, attachment-error and invalid-address
 * callbacks, attachment file lookup, and lifecycle binding. ComposeViewDefaults holds static
 * bodies for getContext and bindEvent, which implementers such as ComposePresenter call with
 * themselves as host; those bodies route through LifecycleActivityHost helpers.
 */
package com.mitanex.mitanex.module.email.compose;

import android.content.Context;

import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.io.File;

import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.ActivityEvent;

public interface ComposeView extends LifecycleActivityHost {
    void hideProgress();

    void onCloseRequested();

    void showAttachmentError(boolean canOpenSettings);

    void showInvalidEmail(String email);

    File getAttachmentFile(String attachmentID);

    Context getContext();

    LifecycleTransformer bindEvent(ActivityEvent event);

    /** Runs a stream on the I/O threads and delivers it on the main thread. */
    default <T> io.reactivex.ObservableTransformer<T, T> scheduler() {
        return upstream -> app.util.SchedulersKt.subscribeIoObserveMain(upstream);
    }

    public static abstract class ComposeViewDefaults {
        public static Context getContext(ComposeView host) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(host);
        }

        public static LifecycleTransformer bindEvent(ComposeView host, ActivityEvent event) {
            // The returned transformer ends a stream at the given activity event.
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(host, event);
        }
    }
}
