/*
 * Presenter for one email thread screen. The constructor starts loading, and onThreadLoaded turns
 * the loaded thread into MessageDetail rows and a ThreadSummary for ThreadScreen. User actions
 * (reply, forward, star, trash, move, edit, attachments, deep links) map a displayed row back to
 * its EmailMessage and pass the work to EmailThreadInteractor or EmailNavigator. The fields thread
 * and messages are replaced together on each load and kept in the same order, which every row
 * lookup relies on. Actions that close the screen disable its controls first and re-enable them
 * only on failure.
 */
package app.thread;

import email.thread.data.ComposeMode;
import email.thread.data.MessageDetail;
import email.thread.data.ThreadSummary;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.model.EmailAttachment;
import com.mitanex.mitanex.model.EmailMessage;
import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.EmailThread;
import com.mitanex.mitanex.model.EmailThreadFilter;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.MailboxType;
import com.mitanex.mitanex.model.documents.Encoding;
import com.mitanex.mitanex.model.managers.MailboxesManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;
import com.mitanex.mitanex.module.email.mailbox.MailboxItem;

import app.util.AppDirectoriesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the interactor's ThreadView callback, since the constructor passes this presenter to
 * EmailThreadInteractor.
 */
public final class EmailThreadPresenter implements ThreadView {

    /**
     * Null until onThreadLoaded first runs; findMessage, createMeta and archiveThread return early
     * while it is null.
     */
    private EmailThread thread;

    private final ThreadScreen view;

    private final EmailNavigator navigator;

    private final Mailbox mailbox;

    private final EmailThreadInteractor interactor;

    /**
     * Looked up once; a message whose mailbox ID equals it gets isInlineImagesAllowed true, the
     * flag editMessage requires.
     */
    private final String draftsMailboxId;

    /**
     * Rows built in onThreadLoaded, index-aligned with thread.getMessages(); starts empty so
     * replyToLatest and findMessage work before any load.
     */
    private List messages;

    // Once set, a reloaded thread is not marked read again
    private boolean threadLoaded;

    /**
     * Move targets with Outbox and Drafts removed; moveThreadToMailbox indexes into this list, so
     * the screen's choice index must follow its order.
     */
    private List mailboxes;

    public EmailThreadPresenter(ThreadScreen view, EmailNavigator module, Mailbox mailbox, String threadID) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(mailbox, "mailbox");
        Intrinsics.checkNotNullParameter(threadID, "threadID");
        this.view = view;
        this.navigator = module;
        this.mailbox = mailbox;
        this.interactor = new EmailThreadInteractor(threadID, mailbox, this);
        this.draftsMailboxId = MailboxesManager.Companion.mailboxIDOfType(MailboxType.DRAFTS);
        this.messages = CollectionsKt.emptyList();
        this.mailboxes = CollectionsKt.emptyList();
        // Loading starts last, after messages and mailboxes already hold empty lists.
        interactor.loadThread();
    }

    public final void archiveThread() {
        EmailThread mt = this.thread;
        if (mt == null) {
            return;
        }
        // Controls stay disabled while the request runs; only the error path turns them back on,
        // because success closes the screen.
        getActivity().setActionsEnabled(false);
        // The only place threadLoaded is set; setting it before the request stops a load that
        // arrives meanwhile from calling markThreadRead in onThreadLoaded.
        this.threadLoaded = true;
        // The request sent is markThreadUnread on the current thread; its Unit result is ignored
        // and success just finishes the activity.
        Observable o = interactor.markThreadUnread(mt)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class ArchiveSuccessHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Unit) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                getNavigator().finishActivity(getActivity());
            }

            ArchiveSuccessHandler() {
                super(1);
            }
        }
        Function1 successHandler = new ArchiveSuccessHandler();
        Consumer onSuccess = obj -> onArchiveSuccess(successHandler, obj);
        final class ArchiveErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                getActivity().setActionsEnabled(true);
            }

            ArchiveErrorHandler() {
                super(1);
            }
        }
        Function1 errorHandler = new ArchiveErrorHandler();
        o.subscribe(onSuccess, obj -> onArchiveError(errorHandler, obj));
    }

    public final void toggleStarredThread() {
        // Fire and forget: both handlers are no-ops and the controls are never disabled, so
        // nothing on screen changes here.
        Observable o = interactor.toggleStarredThread()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final Function1<Unit, Unit> onSuccess = NoOpStarToggleConsumer.INSTANCE;
        final Function1<Throwable, Unit> onError = NoOpStarToggleErrorConsumer.INSTANCE;
        Consumer successConsumer = obj -> onStarToggled(onSuccess, obj);
        o.subscribe(successConsumer, obj -> onStarToggleError(onError, obj));
    }

    @Override
    public void showError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        new AlertDialog.Builder(getActivity())
                .setTitle("Error Loading Thread")
                .setMessage(error.getLocalizedMessage())
                .setOnDismissListener(dialogInterface -> onErrorDismissed(EmailThreadPresenter.this, dialogInterface))
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public File getCacheDir() {
        return AppDirectoriesKt.inlineAttachmentsDir(getActivity());
    }

    public final EmailNavigator getNavigator() {
        return this.navigator;
    }

    @Override
    public ThreadScreen getActivity() {
        return this.view;
    }

    @Override
    public void showMailboxes(List mailboxes) {
        Intrinsics.checkNotNullParameter(mailboxes, "mailboxes");
        // Outbox and Drafts are dropped, e.g. [Inbox, Drafts, Archive, Outbox] becomes [Inbox,
        // Archive].
        ArrayList paths = new ArrayList();
        for (Object element : mailboxes) {
            Mailbox it = (Mailbox) element;
            if (it.mailboxType != MailboxType.OUTBOX && it.mailboxType != MailboxType.DRAFTS) {
                paths.add(element);
            }
        }
        // Stored so moveThreadToMailbox later indexes the same order the screen is shown.
        this.mailboxes = paths;
        ThreadScreen screen = getActivity();
        Iterable<Mailbox> paths2 = this.mailboxes;
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(paths2, 10));
        for (Mailbox item : paths2) {
            // The flag compares mailbox types, not identifiers, so every mailbox sharing the
            // current mailbox's type is flagged.
            MailboxItem mailboxItem = new MailboxItem(item, item.mailboxType == this.mailbox.mailboxType);
            items.add(mailboxItem);
        }
        screen.showMailboxChoices(items);
    }

    @Override
    public Context getAppContext() {
        return ThreadView.ThreadViewDefaults.getContext(this);
    }

    public final void replyTo(final ComposeMode replyAction, MessageDetail messageDisplayData) {
        Intrinsics.checkNotNullParameter(replyAction, "replyAction");
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        // Returns silently when no thread is loaded or the row is not in the current list.
        EmailMessage message = findMessage(messageDisplayData);
        if (message == null) {
            return;
        }
        final EmailMeta emailMeta = createMeta(message);
        if (emailMeta == null) {
            return;
        }
        // Only forwarding a message that has attachments asks the user first; any other mode, or a
        // forward without attachments, opens straight away.
        if (replyAction == ComposeMode.FORWARD && message.getAttachments().isEmpty() == false) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Include Attachments?")
                    .setPositiveButton("Include",
                            new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            onIncludeAttachments(replyAction, EmailThreadPresenter.this, emailMeta, dialogInterface, i);
                        }
                    })
                    .setNegativeButton("Don't Include",
                            new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            onExcludeAttachments(replyAction, EmailThreadPresenter.this, emailMeta, dialogInterface, i);
                        }
                    })
                    .show();
        } else {
            // replyAction is passed on unchanged here, without the setEnabled call the dialog
            // buttons make.
            this.navigator.openReply(emailMeta, replyAction);
        }
    }

    public final void replyToLatest(ComposeMode replyAction) {
        Intrinsics.checkNotNullParameter(replyAction, "replyAction");
        // Takes the first row, which matches the first message of thread.getMessages(); with no
        // rows loaded nothing happens.
        MessageDetail mt = !this.messages.isEmpty() ? (MessageDetail) this.messages.get(0) : null;
        if (mt == null) {
            return;
        }
        replyTo(replyAction, mt);
    }

    public final void markMessage(MessageDetail messageDisplayData) {
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        EmailMessage message = findMessage(messageDisplayData);
        if (message == null) {
            return;
        }
        // Both handlers are no-ops, so neither success nor failure of the star toggle changes the
        // screen.
        Observable o = interactor.toggleStarMessage(message)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final Function1<Unit, Unit> onSuccess = NoOpUnitConsumer.INSTANCE;
        final Function1<Throwable, Unit> onError = NoOpThrowableConsumer.INSTANCE;
        Consumer successConsumer = obj -> onMessageMarked(onSuccess, obj);
        o.subscribe(successConsumer, obj -> onMessageMarkError(onError, obj));
    }

    public final void openAttachment(int attachIndex, MessageDetail messageDisplayData) {
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        EmailMessage message = findMessage(messageDisplayData);
        if (message == null) {
            return;
        }
        List attachments = message.getAttachments();
        // An index at or past the end is ignored, e.g. index 2 with two attachments returns here.
        if (attachIndex >= attachments.size()) {
            return;
        }
        EmailAttachment attachment = (EmailAttachment) attachments.get(attachIndex);
        // Non-JSON messages hand the screen only the attachment's name; JSON-encoded ones go to
        // the navigator with the whole EmailAttachment.
        if (message.getEncoding() != Encoding.JSON) {
            getActivity().openAttachment(attachment.getName());
            return;
        }
        this.navigator.openAttachment(attachment);
    }

    public final void onDestroy() {
        interactor.destroy();
    }

    public final void onResume() {
        // Each resume asks the interactor to reload the thread.
        interactor.reloadThread();
    }

    public final void trashThread() {
        // Unlike archiveThread this needs no loaded thread, since deleteThread takes no argument;
        // controls stay disabled until the Boolean result or an error arrives.
        getActivity().setActionsEnabled(false);
        Observable o = interactor.deleteThread()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class TrashSuccessHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean success) {
                // False deleted nothing (a thread in Drafts goes one draft at a time): the screen
                // stays, as after an error.
                if (!Boolean.TRUE.equals(success)) {
                    getActivity().setActionsEnabled(true);
                    return;
                }
                getNavigator().finishActivity(getActivity());
            }

            TrashSuccessHandler() {
                super(1);
            }
        }
        Function1 successHandler = new TrashSuccessHandler();
        Consumer onSuccess = obj -> onTrashSuccess(successHandler, obj);
        final class TrashErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // An error only re-enables the controls; the screen stays open.
                getActivity().setActionsEnabled(true);
            }

            TrashErrorHandler() {
                super(1);
            }
        }
        Function1 errorHandler = new TrashErrorHandler();
        o.subscribe(onSuccess, obj -> onTrashError(errorHandler, obj));
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return ThreadView.ThreadViewDefaults.dispatchEvent(this, event);
    }

    public final void confirmDeleteDraft(final MessageDetail messageDisplayData) {
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        // No dialog is shown when the row no longer maps to a message.
        final EmailMessage emailMessage = findMessage(messageDisplayData);
        if (emailMessage == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete Draft?")
                .setPositiveButton("Delete",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Only the Delete button starts deletion; Cancel has no listener and just
                        // closes the dialog.
                        onDeleteConfirmed(EmailThreadPresenter.this, emailMessage, dialogInterface, i);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public final void editMessage(MessageDetail messageDisplayData) {
        Intrinsics.checkNotNullParameter(messageDisplayData, "messageDisplayData");
        // onThreadLoaded sets this flag only for messages whose mailbox ID is the Drafts ID, so
        // only those rows open in compose.
        if (messageDisplayData.isInlineImagesAllowed() == false) {
            return;
        }
        EmailMessage message = findMessage(messageDisplayData);
        if (message == null) {
            return;
        }
        EmailMeta emailMeta = createMeta(message);
        if (emailMeta == null) {
            return;
        }
        this.navigator.openCompose(emailMeta);
    }

    public final void handleDeepLink(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Host and port come from string resources; parseInt throws NumberFormatException if the
        // port resource is not an integer.
        String server = getActivity().getString(R.string.approvalsWebHostName);
        Intrinsics.checkNotNullExpressionValue(server, "getString(...)");
        String portString = getActivity().getString(R.string.approvalsWebHostPort);
        Intrinsics.checkNotNullExpressionValue(portString, "getString(...)");
        int portInt = Integer.parseInt(portString);
        // Uri.getPort returns -1 when the URL names no port, so a URL without an explicit port
        // matches only a port resource of -1.
        if (Intrinsics.areEqual(url.getHost(), server) && url.getPort() == portInt) {
            String path = url.getPath();
            // Example: with host and port matching, /settings/approvals/42 opens approvals for
            // "42", and a bare /settings/approvals passes "approvals"; the prefix test is
            // case-sensitive.
            if (path != null && StringsKt.startsWith(path, "/settings/approvals", false) && url.getLastPathSegment() != null) {
                EmailNavigator emailNavigator = this.navigator;
                String lastPathSegment = url.getLastPathSegment();
                Intrinsics.checkNotNull(lastPathSegment);
                emailNavigator.openApprovalsUrl(lastPathSegment);
                return;
            }
        }
        // Any other link, including the matching host on another port, goes to the system VIEW
        // action.
        getActivity().startActivity(new Intent("android.intent.action.VIEW", url));
    }

    @Override
    public void onThreadLoaded(EmailThread thread, Map inlineAttachmentAssociation) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        Intrinsics.checkNotNullParameter(inlineAttachmentAssociation, "inlineAttachments");
        // Inline attachments are keyed by their "cid:" reference without angle brackets
        Map associationWithContentId = new LinkedHashMap(MapsKt.mapCapacity(inlineAttachmentAssociation.size()));
        for (Map.Entry entry : (Set<Map.Entry>) inlineAttachmentAssociation.entrySet()) {
            String key = (String) entry.getKey();
            // Example: "<img1@host>" becomes "cid:img1@host" and "logo" becomes "cid:logo"; keys
            // "<a>" and "a" collide on "cid:a", and the later entry wins.
            associationWithContentId.put("cid:" + StringsKt.removeSuffix(StringsKt.removePrefix(key, "<"), ">"), entry.getValue());
        }
        Iterable messageList = thread.getMessages();
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(messageList, 10));
        for (EmailMessage emailMessage : (Iterable<EmailMessage>) messageList) {
            // editMessage reads this flag, so only rows built from Drafts messages can be edited.
            boolean isInlineAllowed = Intrinsics.areEqual(emailMessage.getMailboxID(), this.draftsMailboxId);
            MessageDetail messageDetail = new MessageDetail(emailMessage, thread, associationWithContentId, isInlineAllowed);
            items.add(messageDetail);
        }
        // Both rows and thread come from the same thread, set before showThread, which keeps them
        // index-aligned for findMessage.
        this.messages = items;
        ThreadSummary summary = new ThreadSummary(thread.getIdentifier(), this.messages, thread.getSubject(), thread.getUnread(), thread.getStarred());
        this.thread = thread;
        getActivity().showThread(this.messages, summary);
        // markThreadRead runs on every load until archiveThread sets threadLoaded; its outcome is
        // ignored.
        if (!this.threadLoaded) {
            Observable o = interactor.markThreadRead(thread)
                    .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
            final Function1<Unit, Unit> onSuccess = NoOpMarkReadConsumer.INSTANCE;
            final Function1<Throwable, Unit> onError = NoOpMarkReadErrorConsumer.INSTANCE;
            Consumer successConsumer = obj -> onPrefetchSuccess(onSuccess, obj);
            o.subscribe(successConsumer, obj -> onPrefetchError(onError, obj));
        }
    }

    public final void moveThreadToMailbox(int mailboxIndex) {
        // Picking the mailbox the thread is already in closes the screen without a request;
        // mailboxIndex must be a valid index into mailboxes or get throws.
        if (Intrinsics.areEqual(((Mailbox) this.mailboxes.get(mailboxIndex)).identifier, this.mailbox.identifier)) {
            this.navigator.finishActivity(getActivity());
            return;
        }
        getActivity().setActionsEnabled(false);
        Observable o = interactor.moveThread((Mailbox) this.mailboxes.get(mailboxIndex))
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class MoveSuccessHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Boolean is ignored, so unlike trashThread any success value closes the screen.
             */
            public final void invoke(Boolean success) {
                getNavigator().finishActivity(getActivity());
            }

            MoveSuccessHandler() {
                super(1);
            }
        }
        Function1 successHandler = new MoveSuccessHandler();
        Consumer onSuccess = obj -> onMoveSuccess(successHandler, obj);
        final class MoveErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                getActivity().setActionsEnabled(true);
            }

            MoveErrorHandler() {
                super(1);
            }
        }
        Function1 errorHandler = new MoveErrorHandler();
        o.subscribe(onSuccess, obj -> onMoveError(errorHandler, obj));
    }

    // Display data and thread messages share the same order
    private final EmailMessage findMessage(MessageDetail messageDisplayData) {
        EmailThread currentThread = this.thread;
        if (currentThread == null) {
            return null;
        }
        // indexOf relies on MessageDetail equality; a row absent from the current list gives null
        // rather than some other message.
        int index = this.messages.indexOf(messageDisplayData);
        if (index < 0) {
            return null;
        }
        return (EmailMessage) currentThread.getMessages().get(index);
    }

    private final EmailMeta createMeta(EmailMessage message) {
        EmailThread currentThread = this.thread;
        if (currentThread == null) {
            return null;
        }
        // A null display name falls back to the sender's email address.
        String displayName = message.getSender().getDisplayName();
        // Message count, subject, attachment, star and unread flags come from the thread;
        // identifier, snippet, sender, date and mailbox come from the message, and the filter is
        // always All.
        return new EmailMeta(currentThread.getIdentifier(), message.getIdentifier(), message.getBody().getSnippet(),
                displayName == null ? message.getSender().getEmail() : displayName, message.getDate(),
                message.getMailboxID(), currentThread.getMessages().size(), currentThread.getSubject(),
                currentThread.getHasAttachments(), currentThread.getStarred(), currentThread.getUnread(),
                new EmailThreadFilter.All());
    }

    private static final void onErrorDismissed(EmailThreadPresenter presenter, DialogInterface dialogInterface) {
        // Closes the thread screen once the load-error dialog goes away.
        presenter.navigator.finishActivity(presenter.getActivity());
    }

    private static final void onIncludeAttachments(ComposeMode replyAction, EmailThreadPresenter presenter, EmailMeta emailMeta, DialogInterface dialogInterface, int which) {
        replyAction.setEnabled(true);
        presenter.navigator.openReply(emailMeta, replyAction);
    }

    private static final void onExcludeAttachments(ComposeMode replyAction, EmailThreadPresenter presenter, EmailMeta emailMeta, DialogInterface dialogInterface, int which) {
        replyAction.setEnabled(false);
        presenter.navigator.openReply(emailMeta, replyAction);
    }

    private static final void onDeleteConfirmed(EmailThreadPresenter presenter, EmailMessage message, DialogInterface dialogInterface, int which) {
        // Both outcomes are ignored and the controls are never disabled, so the screen stays as it
        // was.
        Observable o = presenter.interactor.deleteMessage(message)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(presenter, null, 1, null));
        final Function1<Boolean, Unit> onSuccess = NoOpBooleanConsumer.INSTANCE;
        final Function1<Throwable, Unit> onError = NoOpDeleteErrorConsumer.INSTANCE;
        Consumer successConsumer = obj -> onDraftDeleted(onSuccess, obj);
        o.subscribe(successConsumer, obj -> onDraftDeleteError(onError, obj));
    }

    // The helpers below hand Rx results on to Kotlin function objects
    private static final void onArchiveSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onArchiveError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onStarToggled(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onStarToggleError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onMessageMarked(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onMessageMarkError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onTrashSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onTrashError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onDraftDeleted(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onDraftDeleteError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onPrefetchSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onPrefetchError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onMoveSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void onMoveError(Function1 handler, Object value) {
        handler.invoke(value);
    }
}
