/*
 * Routes the search screen's navigation. It owns the presenter that drives the view, opens a
 * tapped email either as a draft in the composer or as a thread, and opens the filters screen.
 * Each target activity gets its arguments from a one-argument writer that fills the launch Intent
 * and is passed to startActivityWith. The filters screen replies through a broadcast on the
 * completion key, and the receiver registered in openSearchFilters feeds the chosen filter to the
 * presenter. That receiver stays registered until resume unregisters it.
 */
package email.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Intent;
import kotlin.Unit;

import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.managers.EmailSearchManager;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.email.compose.EmailComposeActivity;
import com.mitanex.mitanex.module.email.compose.EmailComposePresenter;
import com.mitanex.mitanex.module.email.search.filters.EmailSearchFiltersActivity;
import com.mitanex.mitanex.module.email.thread.EmailThreadActivity;

import app.thread.EmailNavigator;
import email.search2.EmailSearchFiltersPresenterImpl;

public final class EmailSearchModule extends ContextModule {
    private final EmailSearchPresenter presenter;

    public EmailSearchModule(SearchView2 searchView2) {
        super(searchView2);
        Intrinsics.checkNotNullParameter(searchView2, "view");
        // The presenter is given this module so it can call back into openEmail, openSearchFilters
        // and resume, and the view is then bound to that same presenter.
        EmailSearchPresenter emailSearchPresenter = new EmailSearchPresenter(searchView2, this);
        this.presenter = emailSearchPresenter;
        searchView2.bindPresenter(emailSearchPresenter);
    }

    /**
     * Picks the target screen from the mailbox type. Outbox emails are ignored, drafts reopen in
     * the composer, and emails in any other mailbox open their conversation by thread ID together
     * with the mailbox.
     */
    public final void openEmail(final EmailMeta emailMeta, final Mailbox mailbox) {
        Intrinsics.checkNotNullParameter(emailMeta, "email");
        Intrinsics.checkNotNullParameter(mailbox, "mailbox");
        MailboxType mailboxType = mailbox.mailboxType;
        if (mailboxType == MailboxType.OUTBOX) {
            return;
        }
        if (mailboxType == MailboxType.DRAFTS) {
            // Writes draft-mode compose arguments that carry the tapped email into the launch
            // Intent.
            final class DraftArgsWriter extends Lambda implements Function1 {
                DraftArgsWriter() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Intent) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Intent intent) {
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    new EmailComposePresenter.ComposeModeStore(intent).setMode(new EmailComposePresenter.ComposeMode.DraftMode(emailMeta));
                }
            }
            startActivityWith(EmailComposeActivity.class, new DraftArgsWriter());
        } else {
            // Writes the email's thread ID and its mailbox into the launch Intent for the thread
            // screen.
            final class ThreadArgsWriter extends Lambda implements Function1 {
                ThreadArgsWriter() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Intent) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Intent intent) {
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    new EmailNavigator.ThreadArgs(intent).putArgs(emailMeta.getThreadID(), mailbox);
                }
            }
            startActivityWith(EmailThreadActivity.class, new ThreadArgsWriter());
        }
    }

    public final void openSearchFilters(EmailSearchManager.SearchFilter currentFilter) {
        Intrinsics.checkNotNullParameter(currentFilter, "currentFilter");
        // The same key is used three times: to register the receiver, as the reply address handed
        // to the filters screen, and later by resume to unregister the receiver.
        final String completionKey = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION);
        final class FiltersResultReceiver extends Lambda implements Function1 {
            FiltersResultReceiver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Intent) obj);
                return Unit.INSTANCE;
            }

            /**
             * Reads the filter chosen on the filters screen from the completion Intent and hands
             * it to the presenter. The presenter pushes it into the search model's filter subject,
             * which produces new search parameters.
             */
            public final void invoke(Intent completionIntent) {
                Intrinsics.checkNotNullParameter(completionIntent, "completionIntent");
                EmailSearchFiltersPresenterImpl.FiltersResult result = new EmailSearchFiltersPresenterImpl.FiltersResult(completionIntent);
                EmailSearchModule.this.presenter.setFilter(result.getSearchFilter());
            }
        }
        // The receiver is registered before the filters activity is started, so it is already
        // listening when a result is broadcast.
        registerReceiver(completionKey, new FiltersResultReceiver());
        final class FiltersArgsWriter extends Lambda implements Function1 {
            FiltersArgsWriter() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Intent) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Seeds the filters screen with the current filter and gives it the completion key
                // to broadcast its result on.
                new EmailSearchFiltersPresenterImpl.FiltersArgs(intent).putArgs(currentFilter, completionKey);
            }
        }
        startActivityWith(EmailSearchFiltersActivity.class, new FiltersArgsWriter());
    }

    public final void resume() {
        // Drops the filters-result receiver registered in openSearchFilters. The presenter calls
        // this from onResume, so each receiver lives from openSearchFilters until the search
        // screen next resumes.
        unregisterReceiver(broadcastKeyFor(ContextModule.BroadcastType.COMPLETION));
    }
}
