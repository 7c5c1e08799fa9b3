/*
 * Mediates between an EmailListView and an EmailListModel. It keeps the latest EmailMeta list and
 * gives the view MessageSummary wrappers built from it. It maps row positions back to that list to
 * open an email through EmailModule or delete it through the model. Loading and error signals stop
 * the view's refresh indicator, and close releases the model.
 */
package app.emails;

import email.thread.data.MessageSummary;

import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Mailbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmailListPresenterImpl implements EmailListPresenter {

    private final EmailListView view;
    private final EmailListModel emailsPresenter;
    private final EmailModule module;
    private List emails;

    /**
     * The view must be assigned before the model is built, because EmailListModel's constructor
     * calls getAppContext and bindUntilDestroy on this presenter straight away.
     */
    public EmailListPresenterImpl(EmailListView view, EmailModule module, Mailbox mailbox) {
        this.view = view;
        this.module = module;
        // This list stays empty until the first emission, so openEmail and deleteEmailAt return
        // early for any position of 0 or more until then.
        this.emails = Collections.emptyList();
        this.emailsPresenter = new EmailListModel(this, mailbox);
    }

    /**
     * The raw list is kept for position lookups, and the view gets a parallel list of the same
     * size and order, so view row i maps to emails.get(i).
     */
    private final void updateEmails(List emails) {
        this.emails = emails;
        List newList = new ArrayList(emails.size());
        for (Object item : emails) {
            EmailMeta meta = (EmailMeta) item;
            newList.add(new MessageSummary(meta));
        }
        this.view.showEmails(newList);
    }

    public final void close() {
        this.emailsPresenter.close();
    }

    @Override
    public final void hideLoading() {
        this.view.stopRefreshing();
    }

    public final void loadMore() {
        this.emailsPresenter.loadMore();
    }

    public final void openEmail(int position) {
        // Example: with three stored emails, position 3 returns without action.
        if (position >= this.emails.size()) {
            return;
        }
        this.module.onEmailClick((EmailMeta)this.emails.get(position));
    }

    public final void deleteEmailAt(int position) {
        if (position >= this.emails.size()) {
            return;
        }
        this.emailsPresenter.deleteEmail((EmailMeta)this.emails.get(position));
    }

    public final void reload() {
        this.emailsPresenter.reloadEmails();
    }

    public final void refresh() {
        this.emailsPresenter.reloadEmails();
    }

    @Override
    public Context getAppContext() {
        Context context = this.view.getActivity();
        Context applicationContext = context.getApplicationContext();
        return applicationContext;
    }

    @Override
    public void showEmails(List emails) {
        updateEmails(emails);
    }

    @Override
    public void showError(Throwable error) {
        // An error stops refreshing and empties the list shown, while the stored email list is
        // kept.
        this.view.stopRefreshing();
        this.view.clearEmails();
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindUntilDestroy() {
        // Subscriptions composed with this transformer end when the view's lifecycle stream emits
        // FragmentEvent.DESTROY.
        com.trello.rxlifecycle3.LifecycleTransformer bindUntilEvent = com.trello.rxlifecycle3.RxLifecycle.bindUntilEvent(this.view.lifecycleEvents(), com.trello.rxlifecycle3.android.FragmentEvent.DESTROY);
        return bindUntilEvent;
    }
}
