/*
 * Defines what a mailbox screen must offer so other code can push mailboxes, pending accounts,
 * outbox events and loading state to it, ask it to refresh, and reach its adapter and attachment
 * files. It extends a lifecycle host, and the nested delegate class supplies default behavior: the
 * context comes from the host defaults' application context, and lifecycle-bound transformers come
 * from the host defaults' bindUntilEvent2.
 */
package com.mitanex.mitanex.module.email.mailbox;

import com.trello.rxlifecycle3.LifecycleTransformer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.OutboxEvent;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.io.File;
import java.util.List;

public interface MailboxView extends LifecycleActivityHost {
    androidx.localbroadcastmanager.content.LocalBroadcastManager getAdapter();

    File getAttachmentFile(String emailId);

    void refresh();

    default Context getContext() {
        return MailboxViewDelegates.getContext(this);
    }

    void setLoading(boolean isLoading);

    void showMailboxes(List<com.mitanex.mitanex.model.Mailbox> mailboxes);

    void showOutboxEvent(OutboxEvent outboxEvent, ComposeAction composeAction);

    void showPendingItems(List<com.mitanex.mitanex.model.Account> pendingList);

    /**
     * Static helpers that hold the default behavior, so the interface's default method is a single
     * delegation.
     */
    abstract class MailboxViewDelegates {
        public static Context getContext(MailboxView view) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(view);
        }

        /**
         * Returns an RxLifecycle transformer tied to the given activity event through the host
         * defaults; a null event is rejected before delegating.
         */
        public static LifecycleTransformer dispatchEvent(MailboxView view, com.trello.rxlifecycle3.android.ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(view, event);
        }
    }
}
