/*
 * An abstract HomeUpActivity with no state of its own. Every mailbox event arrives through one of
 * the abstract methods, from the loaded account list with its LocalUser to changes in expand
 * state. The no-argument constructor fixes the parent's first argument to false.
 */
package com.mitanex.mitanex.module.email.mailbox;

import com.mitanex.mitanex.model.LocalUser;
import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

/**
 * Callbacks a mailbox screen receives from its view layer; subclasses decide how to react to
 * loading, selection and invite events.
 */
public abstract class BaseMailboxListActivity extends HomeUpActivity {
    public BaseMailboxListActivity() {
        // Passes false plus the default-argument mask and marker to the parent constructor.
        super(false, 1, null);
    }

    public abstract void onExpandStateChanged(List<MailboxItem> items, ExpandState state);

    public abstract void onInviteSent(String emailAddress, String mailboxName);

    public abstract void onLoadingChanged(boolean isLoading);

    public abstract void onMailboxSelected(MailboxListPresenter item);

    public abstract void onMailboxesLoaded(List<com.mitanex.mitanex.model.Account> list, LocalUser localUser);

    public abstract void onPendingItemSelected(MailboxListPresenter.MailboxSelection pendingEntry);
}
