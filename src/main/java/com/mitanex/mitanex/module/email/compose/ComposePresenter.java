/*
 * Drives the compose screen: it owns a ComposeManager, keeps the subject and body in two
 * BehaviorSubjects, and turns user actions into ComposeManager calls. The constructor derives the
 * starting subject and focus field from the compose mode. loadComposeMode then takes the first
 * compose type and fills the body through restoreDraft, either directly or after loading a draft,
 * and restoreDraft also records the saved baseline. Recipient and attachment edits set an edited
 * flag; that flag, plus the text compared against the baseline, decides whether confirmDiscard
 * prompts and whether onDestroy autosaves. Saving and sending read the relays' current values and
 * do nothing while either is still empty.
 */
package com.mitanex.mitanex.module.email.compose;

import io.reactivex.Observable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mitanex.mitanex.api.APIError;
import com.mitanex.mitanex.model.Email;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.model.managers.ComposeAction;
import com.mitanex.mitanex.model.managers.ComposeType;
import com.mitanex.mitanex.model.managers.util.EmailMessageManipulatorKt;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import composeui.ComposeActivity;
import composeui.DraftContent;
import composeui.FocusField;
import app.recipient.RecipientWrapper;

import email.thread.data.AttachmentInfo;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.trello.rxlifecycle3.LifecycleTransformer;

import com.trello.rxlifecycle3.android.ActivityEvent;

import app.util.AppDirectoriesKt;
import app.util.HtmlUtils;

public final class ComposePresenter implements ComposeView {
    private final EmailComposePresenter module;
    private final ComposeActivity view;
    private final ComposeManager composer;
    private final boolean isDraftCompose;
    private final String initialSubject;
    /**
     * Holds the current subject text; it starts with initialSubject, so it always has a value.
     */
    private final io.reactivex.subjects.BehaviorSubject subjectRelay;
    /**
     * Holds the current body text; it has no value until restoreDraft or setBodyText runs, and
     * until then saving and sending return early.
     */
    private final io.reactivex.subjects.BehaviorSubject bodyRelay;
    private final FocusField initialFocus;

    /**
     * Set by confirmDiscard; stops onDestroy from autosaving.
     */
    private boolean discardRequested;
    /**
     * Set by onCloseRequested; also stops onDestroy from autosaving.
     */
    private boolean closing;
    /**
     * Set by any attachment or recipient change; makes hasUnsavedChanges true whatever the text
     * holds.
     */
    private boolean edited;
    /**
     * Body last loaded by restoreDraft, used as the baseline for detecting text edits.
     */
    private String savedBody;
    /**
     * Styled HTML of the replied-to or drafted message, kept apart from the editable body.
     */
    private String quotedHtml;
    /**
     * The two request codes let onRequestPermissionsResult tell the storage request from the
     * contacts request.
     */
    private final int storageRequestCode = 1;
    private final int contactsRequestCode = 2;
    /**
     * Limits the contacts permission prompt to one per presenter.
     */
    private boolean contactsPermissionRequested;

    public ComposePresenter(
            ComposeActivity view,
            EmailComposePresenter module,
            EmailComposePresenter.ComposeMode mode,
            boolean isDraftCompose
    ) {
        this.view = view;
        this.module = module;
        this.isDraftCompose = isDraftCompose;
        // The manager receives this presenter as its view.
        this.composer = new ComposeManager(this, mode);
        // Must run before the subject relay is created, because that relay is seeded with this
        // value.
        this.initialSubject = buildSubject(mode);
        this.subjectRelay = io.reactivex.subjects.BehaviorSubject.createDefault(initialSubject);
        this.bodyRelay = io.reactivex.subjects.BehaviorSubject.create();
        // A new message focuses the recipient field; drafts and replies focus the body.
        if (mode instanceof EmailComposePresenter.ComposeMode.NewMode) {
            this.initialFocus = FocusField.RECIPIENT;
        } else if (mode instanceof EmailComposePresenter.ComposeMode.DraftMode) {
            this.initialFocus = FocusField.BODY;
        } else if (mode instanceof EmailComposePresenter.ComposeMode.ReplyMode) {
            this.initialFocus = FocusField.BODY;
        } else {
            // Any other ComposeMode subtype is rejected.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public ComposeActivity getActivity() {
        return view;
    }

    @Override
    public Context getContext() {
        return ComposeView.ComposeViewDefaults.getContext(this);
    }

    @Override
    public LifecycleTransformer bindEvent(ActivityEvent event) {
        return ComposeView.ComposeViewDefaults.bindEvent(this, event);
    }

    @Override
    public void showInvalidEmail(String email) {
        // For example, "bob@" shows the message 'bob@' isn't a valid email.
        Toast.makeText(getActivity().getApplicationContext(), "'" + email + "' isn't a valid email", Toast.LENGTH_SHORT).show();
    }

    @Override
    public File getAttachmentFile(String attachmentID) {
        return AppDirectoriesKt.attachmentDir(getActivity(), attachmentID);
    }

    @Override
    public void onCloseRequested() {
        // Set before finishing so the autosave in onDestroy skips this close.
        closing = true;
        module.finishActivity(getActivity());
    }

    @Override
    public void showAttachmentError(boolean canOpenSettings) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        String message = canOpenSettings
                ? "Something went wrong when adding attachments."
                + " Quillmark needs permission to access your storage in order to add the attachments you selected."
                : "Something went wrong when adding attachments.";
        builder.setTitle("Uh Oh!");
        builder.setMessage(message);
        if (canOpenSettings) {
            builder.setPositiveButton("Go to Settings", (dialog, which) -> openSettings(this, dialog, which));
            // A null listener lets the button just dismiss the dialog.
            builder.setNegativeButton("Cancel", null);
        } else {
            builder.setNegativeButton("OK", null);
        }
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        getActivity().showAlertDialog(alertDialog);
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoading();
    }

    public io.reactivex.subjects.BehaviorSubject getSubjectRelay() {
        return subjectRelay;
    }

    public io.reactivex.subjects.BehaviorSubject getBodyRelay() {
        return bodyRelay;
    }

    public String getQuotedHtml() {
        return quotedHtml;
    }

    /**
     * Returns the manager's recipients subject.
     */
    public Observable<List<RecipientWrapper>> observeSaveStatus() {
        return composer.getRecipientsSubject();
    }

    /**
     * Returns the manager's attachments stream.
     */
    public Observable<List<AttachmentInfo>> observeRecipientState() {
        return composer.getAttachmentsStream();
    }

    public Observable<RecipientListUpdate> observeRecipientsOfType(RecipientType type) {
        return composer.getRecipientsFor(type);
    }

    public void onDestroy() {
        composer.close();
        // Autosave is skipped after a discard or a requested close, when nothing changed, or while
        // either relay is empty.
        saveDraftIfChanged();
    }

    public void setSubjectText(String text) {
        subjectRelay.onNext(text);
    }

    public void setBodyText(String text) {
        bodyRelay.onNext(text);
    }

    public void requestContactsPermission() {
        if (contactsPermissionRequested) {
            return;
        }
        // A non-zero result means the permission is not granted. When it is already granted,
        // nothing is requested and no load starts here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != 0) {
            contactsPermissionRequested = true;
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{"android.permission.READ_CONTACTS"},
                    contactsRequestCode
            );
        }
    }

    public void requestStorageAccess() {
        // Without permission, the picker waits until onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    storageRequestCode
            );
            return;
        }
        module.openAttachmentPicker();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        module.handleActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == storageRequestCode) {
            // The picker opens after the storage request whatever the user chose.
            module.openAttachmentPicker();
        } else if (requestCode == contactsRequestCode && grantResults.length != 0 && grantResults[0] == 0) {
            loadContactSuggestions();
        }
    }

    public void confirmDiscard(final Function0<Unit> discardHandler) {
        // Set before the check, so onDestroy never autosaves after this call, whichever path is
        // taken.
        discardRequested = true;
        // With nothing changed, the handler runs at once and no dialog is shown.
        if (!hasUnsavedChanges()) {
            discardHandler.invoke();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Save Draft?");
        // Save only saves the draft; discardHandler runs only through Discard Changes.
        builder.setPositiveButton("Save", (dialog, which) -> onSaveClicked(this, dialog, which));
        builder.setNegativeButton("Discard Changes", (dialog, which) -> onDiscardClicked(discardHandler, dialog, which));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        getActivity().showConfirmDialog(dialog);
    }

    public void saveDraft() {
        // A null value means the relay was never filled, so nothing is saved and no loading
        // indicator appears.
        String subject = (String) subjectRelay.getValue();
        if (subject == null) {
            return;
        }
        String body = (String) bodyRelay.getValue();
        if (body == null) {
            return;
        }
        getActivity().showLoading();
        // Both branches pass the same content and the SAVE action; isDraftCompose only selects
        // which manager method receives them.
        if (isDraftCompose) {
            composer.sendEmail(
                    new DraftContent(subject, body),
                    ComposeAction.SAVE,
                    getActivity().getContentResolver()
            );
        } else {
            composer.dispatchEmail(
                    new DraftContent(subject, body),
                    ComposeAction.SAVE,
                    getActivity().getContentResolver()
            );
        }
    }

    public void sendMessage() {
        // With zero recipients, the call returns silently before any text is read.
        if (composer.countRecipients() == 0) {
            return;
        }
        String subject = (String) subjectRelay.getValue();
        if (subject == null) {
            return;
        }
        String body = (String) bodyRelay.getValue();
        if (body == null) {
            return;
        }
        getActivity().showLoading();
        if (isDraftCompose) {
            composer.sendEmail(
                    new DraftContent(subject, body),
                    ComposeAction.SEND,
                    getActivity().getContentResolver()
            );
        } else {
            composer.dispatchEmail(
                    new DraftContent(subject, body),
                    ComposeAction.SEND,
                    getActivity().getContentResolver()
            );
        }
    }

    /**
     * Each attachment and recipient change sets edited before delegating, so later discards prompt
     * and destruction autosaves.
     */
    public void addAttachments(List attachmentsUris) {
        edited = true;
        composer.addAttachmentUris(
                attachmentsUris,
                getActivity().getContentResolver()
        );
    }

    public void addAttachment(AttachmentInfo attachment) {
        edited = true;
        composer.removeAttachment(attachment.getIdentifier());
    }

    public void addRecipient(RecipientWrapper wrappedRecipient, RecipientType type) {
        edited = true;
        composer.addRecipientChecked(wrappedRecipient, type);
    }

    public void addExternalRecipient(RecipientWrapper wrappedRecipient, RecipientType type) {
        edited = true;
        composer.addWrappedRecipient(wrappedRecipient, type);
    }

    public void loadComposeMode() {
        // Only the first compose type is used; the subscription ends with the host's lifecycle.
        Observable observable = composer.getComposeTypeStream()
                .take(1L)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));

        io.reactivex.functions.Consumer onNext;
        // Maps each compose type to restoreDraft. New gives an empty body and no quote. Draft
        // loads asynchronously first. Reply gives an empty body and quotes the original HTML with
        // the background style. Other types are ignored.
        final Function1 composeTypeLoaded = new Function1() {
            public final void onComposeType(ComposeType type) {
                if (type instanceof ComposeType.New) {
                    restoreDraft("", null);
                    return;
                }
                if (type instanceof ComposeType.Draft) {
                    loadDraftEmail(((ComposeType.Draft) type).getDraft());
                    return;
                }
                if (type instanceof ComposeType.Reply) {
                    ComposePresenter presenter = ComposePresenter.this;
                    presenter.restoreDraft(
                            "",
                            presenter.applyBackgroundStyle(((ComposeType.Reply) type).getEmail().getMessage().getBody().htmlString())
                    );
                }
            }

            @Override
            public Object invoke(Object obj) {
                onComposeType((ComposeType) obj);
                return Unit.INSTANCE;
            }
        };
        // Lambdas adapt the Kotlin functions to Rx consumers.
        onNext = o -> forwardNext(composeTypeLoaded, o);
        final Function1 composeErrorIgnorer = ComposeErrorIgnorer.INSTANCE;
        observable.subscribe(onNext, o -> forwardError(composeErrorIgnorer, o));
    }

    public void loadContactSuggestions() {
        // The grant state is passed along rather than checked against, so the manager is called
        // either way.
        boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(
                getActivity(),
                "android.permission.READ_CONTACTS"
        ) == 0;
        composer.loadContacts(getActivity().getContentResolver(), granted);
    }

    private final String applyBackgroundStyle(String html) {
        if (html == null) {
            return null;
        }
        // Null input passes through as null; otherwise a style rule for a light grey page
        // background is appended.
        return HtmlUtils.appendStyle(html, "<style>body{background-color:rgb(245,247,248);}</style>");
    }

    private final void saveDraftIfChanged() {
        // Explicit closes and discards never autosave.
        if (discardRequested || closing) {
            return;
        }
        if (!hasUnsavedChanges()) {
            return;
        }
        String subject = (String) subjectRelay.getValue();
        if (subject == null) {
            return;
        }
        String body = (String) bodyRelay.getValue();
        if (body == null) {
            return;
        }
        composer.saveDraft(new DraftContent(subject, body));
    }

    /**
     * These static adapters just invoke the Kotlin function with the Rx value.
     */
    private static final void forwardNext(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void forwardError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private final String buildSubject(EmailComposePresenter.ComposeMode mode) {
        if (mode instanceof EmailComposePresenter.ComposeMode.NewMode) {
            return "";
        }
        if (mode instanceof EmailComposePresenter.ComposeMode.DraftMode) {
            return ((EmailComposePresenter.ComposeMode.DraftMode) mode).getDraft().getSubject();
        }
        if (!(mode instanceof EmailComposePresenter.ComposeMode.ReplyMode)) {
            throw new NoWhenBranchMatchedException();
        }
        EmailComposePresenter.ComposeMode.ReplyMode replyMode = (EmailComposePresenter.ComposeMode.ReplyMode) mode;
        String subject = replyMode.getEmail().getSubject();
        // The lowered subject makes the prefix check case-insensitive. For REPLY, "Meeting"
        // becomes "RE: Meeting", while "Re: Meeting" lowers to "re: meeting" and stays unchanged.
        // For FORWARD, "Meeting" becomes "FWD: Meeting".
        switch (replyMode.getReplyAction()) {
            case REPLY:
            case REPLY_ALL:
                String lowerSubject = subject.toLowerCase(Locale.ROOT);
                String replyPrefix = kotlin.text.StringsKt.startsWith(lowerSubject, "re:", false) ? "" : "RE: ";
                return replyPrefix + subject;
            case FORWARD:
                String lowerSubjectForward = subject.toLowerCase(Locale.ROOT);
                String forwardPrefix = kotlin.text.StringsKt.startsWith(lowerSubjectForward, "fwd:", false) ? "" : "FWD: ";
                return forwardPrefix + subject;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final boolean hasUnsavedChanges() {
        // Structural edits count as changes even when the text is back to its baseline.
        if (edited) {
            return true;
        }
        // Comparison is null-safe. Before restoreDraft, savedBody and the empty relay are both
        // null, so they are equal; with a new compose's "" subject untouched, there are no
        // changes. After typing "Hi" over a restored "", the body differs and this returns true.
        return !Intrinsics.areEqual(savedBody, bodyRelay.getValue())
                || !Intrinsics.areEqual(initialSubject, subjectRelay.getValue());
    }

    private final void restoreDraft(String bodyText, String quoted) {
        // The relay and savedBody get the same value, so hasUnsavedChanges is false right after a
        // restore.
        bodyRelay.onNext(bodyText);
        savedBody = bodyText;
        quotedHtml = quoted;
        // Focus moves only after the content is in place.
        getActivity().focusDefaultField(initialFocus);
    }

    private final void loadDraftEmail(Email email) {
        getActivity().showLoading();
        Observable loading = composer.loadDraft(email)
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final Function1 draftLoaded = new Function1() {
            public final void onLoaded(Email loadedEmail) {
                // The reply portion goes to the quote, styled like a reply, and the body keeps
                // only the text with the reply stripped.
                String quoted = applyBackgroundStyle(
                        EmailMessageManipulatorKt.replyHTML(loadedEmail.getMessage(), false)
                );
                String bodyText = EmailMessageManipulatorKt.bodyTextStrippingReply(
                        loadedEmail.getMessage()
                );
                // The loading indicator shown at the start is hidden only on success, just before
                // restoring.
                getActivity().hideLoading();
                restoreDraft(bodyText, quoted);
            }

            @Override
            public Object invoke(Object obj) {
                onLoaded((Email) obj);
                return Unit.INSTANCE;
            }
        };
        io.reactivex.functions.Consumer onNext = o -> forwardDraftNext(draftLoaded, o);
        final Function1 draftLoadFailed = new Function1() {

            private static final void finishAfterFailure(
                    ComposePresenter presenter,
                    DialogInterface dialog,
                    int which
            ) {
                // The dialog and button arguments are ignored; any tap on OK ends the screen.
                presenter.module.finishActivity(presenter.getActivity());
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                String message = "Please try again.";
                // Only an APIError of type UNSUPPORTED_ENCODING gets the format message; every
                // other failure asks the user to retry.
                if (error instanceof APIError
                        && ((APIError) error).getType() == APIError.Type.UNSUPPORTED_ENCODING) {
                    message = "Unfortunately, this draft format is not supported on Quillmark Android.";
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                        .setTitle("Draft load failed")
                        .setMessage(message);
                builder.setPositiveButton(
                        "OK",
                        (dialog, which) -> finishAfterFailure(ComposePresenter.this, dialog, which)
                ).show();
            }
        };
        loading.subscribe(onNext, o -> forwardDraftError(draftLoadFailed, o));
    }

    private static final void forwardDraftNext(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void forwardDraftError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    /**
     * The dialog listener targets below ignore the dialog and button index they receive.
     */
    private static final void openSettings(ComposePresenter presenter, DialogInterface dialog, int which) {
        presenter.module.openAppSettings();
    }

    private static final void onSaveClicked(ComposePresenter presenter, DialogInterface dialog, int which) {
        presenter.saveDraft();
    }

    private static final void onDiscardClicked(final Function0<Unit> discardHandler, DialogInterface dialog, int which) {
        discardHandler.invoke();
    }

}
