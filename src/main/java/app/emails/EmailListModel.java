/*
 * Bridges an EmailsManager for one mailbox to an EmailListPresenter through RxJava streams. The
 * constructor subscribes to the manager's email list and finished subject, each composed with the
 * presenter's bindUntilDestroy transformer so the subscriptions end with the view lifecycle.
 * Values go to showEmails, hideLoading or showError through small Kotlin Function1 handlers. It
 * also registers a notifier callback that reloads the list. deleteEmail, loadMore and reloadEmails
 * forward to the manager, while close undoes the registration and closes the manager.
 */
package app.emails;

import io.reactivex.functions.Consumer;

import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.managers.EmailsManager;
import com.mitanex.mitanex.module.EmailDispatchNotifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmailListModel extends EmailDispatchNotifier {

    private final Mailbox mailbox;
    private final EmailListPresenter presenter;
    private final EmailsManager emailsManager;

    /**
     * This can run while the presenter is still under construction, so the presenter must already
     * answer getAppContext and bindUntilDestroy when it is passed in.
     */
    public EmailListModel(EmailListPresenter presenter, Mailbox mailbox) {
        super(presenter.getAppContext());
        this.presenter = presenter;
        this.mailbox = mailbox;
        // The manager is created here and closed only in close, so each model owns exactly one.
        this.emailsManager = new EmailsManager(mailbox);

        io.reactivex.Observable ddd = emailsManager.getEmails().compose(presenter.bindUntilDestroy());
        Function1 emailsHandler = new EmailsHandler();
        // EmailsHandler casts each emitted list to List and forwards it to presenter.showEmails.
        ddd.subscribe(o -> acceptEmails$lambda$0(emailsHandler, o));
        io.reactivex.Observable fff = emailsManager.getFinishedSubject().compose(presenter.bindUntilDestroy());
        Function1 finishedHandler = new FinishedHandler();
        Consumer action2 = o -> acceptFinished$lambda$1(finishedHandler, o);
        Function1 errorHandler = new ErrorHandler();
        // A finished signal ends the loading state; a failure is passed to the presenter as an
        // error.
        fff.subscribe(action2, o -> acceptError$lambda$2(errorHandler, o));

        // Reloads the emails whenever the notifier calls back
        registerEmailCallback(new ReloadHandler());
    }

    /**
     * Reverses the constructor's setup: the reload callback is unregistered first, then the
     * manager is closed.
     */
    public final void close() {
        unregister();
        this.emailsManager.close();
    }

    /**
     * Deletes by the email's thread and message IDs within this model's mailbox; both delete
     * callbacks discard their values, so nothing here changes the displayed list directly.
     */
    public final void deleteEmail(EmailMeta email) {
        EmailsManager emailsManager = this.emailsManager;
        String threadID = email.getThreadID();
        String identifier = this.mailbox.identifier;
        io.reactivex.Observable ddd = emailsManager.delete(threadID, identifier, email.getMessageID()).compose(this.presenter.bindUntilDestroy());
        Function1 onSuccess = DeleteSuccessCallback.INSTANCE;
        Consumer action = o -> acceptDeleteResult$lambda$3(onSuccess, o);
        Function1 onError = DeleteErrorCallback.INSTANCE;
        ddd.subscribe(action, o -> acceptDeleteError$lambda$4(onError, o));
    }

    public final void loadMore() {
        this.emailsManager.loadMoreEmails();
    }

    /**
     * ReloadHandler also invokes this whenever the notifier calls back.
     */
    public final void reloadEmails() { this.emailsManager.reloadEmails(); }

    /**
     * These static helpers adapt a Kotlin Function1 into an RxJava Consumer body, invoking it and
     * dropping its Unit result.
     */
    private static final void acceptEmails$lambda$0(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void acceptFinished$lambda$1(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void acceptError$lambda$2(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void acceptDeleteResult$lambda$3(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void acceptDeleteError$lambda$4(Function1 function1, Object value) {
        function1.invoke(value);
    }

    // Inner handler classes
    private final class EmailsHandler extends Lambda implements Function1 {
        EmailsHandler() {
            super(1);
        }

        /**
         * The untyped bridge casts its argument and returns Unit, because Function1 must yield a
         * value; a non-List emission would fail here with ClassCastException.
         */
        @Override
        public Object invoke(Object emails) {
            invoke((List) emails);
            return Unit.INSTANCE;
        }

        public final void invoke(List emails) {
            presenter.showEmails(emails);
        }
    }

    private final class FinishedHandler extends Lambda implements Function1 {
        FinishedHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object finished) {
            invoke((Boolean) finished);
            return Unit.INSTANCE;
        }

        /**
         * The flag value is ignored; only the fact that loading finished matters.
         */
        public final void invoke(Boolean finished) {
            presenter.hideLoading();
        }
    }

    private final class ErrorHandler extends Lambda implements Function1 {
        ErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            invoke((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable error) {
            presenter.showError(error);
        }
    }

    private final class ReloadHandler extends Lambda implements Function0 {
        ReloadHandler() {
            super(0);
        }

        @Override
        public Object invoke() {
            // This is the Function0 entry point the notifier calls; it delegates to reloadEmails
            // on the outer model.
            invokeReload();
            return Unit.INSTANCE;
        }

        public final void invokeReload() {
            reloadEmails();
        }
    }

}
