package com.mitanex.mitanex.module.email.mailbox;

import A5.LifecycleTransformer;

import I6.Intrinsics;

import android.content.Context;

import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.OutboxEvent;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.io.File;
import java.util.List;

/**
 * View contract the mailbox screen implements; the presenter calls these methods to push state
 * into the UI.
 */
public interface MailboxView extends LifecycleActivityHost {
    Y.a_2 getAdapter();

    File getAttachmentFile(String emailId);

    void refresh();

    void setLoading(boolean isLoading);

    void showMailboxes(List mailboxes);

    void showOutboxEvent(OutboxEvent outboxEvent, ComposeAction composeAction);

    void showPendingItems(List pendingList);

    /**
     * Static helpers forward to the host defaults so implementers need not write these methods
     * themselves.
     */
    abstract class MailboxViewDelegates {
        public static Context getContext(MailboxView view) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf(view);
        }

        public static LifecycleTransformer dispatchEvent(MailboxView view, B5.a_2 event) {
            // Rejects a null event before delegating.
            Intrinsics.f(event, "event");
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(view, event);
        }
    }
}
