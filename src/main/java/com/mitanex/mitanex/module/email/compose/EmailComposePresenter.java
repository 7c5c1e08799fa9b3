/*
 * Sets up email composing for a view. The constructor reads a stored ComposeMode from the
 * launching intent, using NewMode when none is stored, and pulls attachments, body, subject and a
 * recipient from SEND or SEND_MULTIPLE share extras. It then builds a ComposePresenter, gives it
 * to the view, loads the mode and pre-fills the fields. Later, openAttachmentPicker starts a
 * document picker, and handleActivityResult adds the returned URIs to that same composer, but only
 * for the matching request code and an OK result.
 */
package com.mitanex.mitanex.module.email.compose;

import composeui.ComposeActivity;
import app.recipient.RecipientStatus;
import app.recipient.RecipientWrapper;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitanex.mitanex.model.BaseModel;
import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;
import com.mitanex.mitanex.module.BundleArguments;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.IntentExtrasStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class EmailComposePresenter extends ContextModule {
    /**
     * Always 1; the picker is started with it, and handleActivityResult ignores results carrying
     * any other code.
     */
    private final int requestCode;
    private final ComposePresenter composer;

    /**
     * The private constructor keeps subclasses to the nested NewMode, ReplyMode and DraftMode,
     * which reach it through the marker constructor by passing null.
     */
    public static abstract class ComposeMode extends BaseModel {
        private ComposeMode() {
        }

        public /* synthetic */ ComposeMode(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class NewMode extends ComposeMode {

            public NewMode() {
                super(null);
            }
        }

        public static final class ReplyMode extends ComposeMode {
            private final EmailMeta email;
            /**
             * A different ComposeMode type, from the email.thread.data package, not this nested
             * class.
             */
            private final email.thread.data.ComposeMode replyAction;

            public ReplyMode(EmailMeta email, email.thread.data.ComposeMode replyAction) {
                super(null);
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(replyAction, "replyAction");
                this.email = email;
                this.replyAction = replyAction;
            }

            public final EmailMeta getEmail() {
                return this.email;
            }

            public final email.thread.data.ComposeMode getReplyAction() {
                return this.replyAction;
            }
        }

        public static final class DraftMode extends ComposeMode {
            private final EmailMeta draft;

            public DraftMode(EmailMeta draft) {
                super(null);
                Intrinsics.checkNotNullParameter(draft, "draft");
                this.draft = draft;
            }

            public final EmailMeta getDraft() {
                return this.draft;
            }
        }
    }

    /**
     * Reads and writes the mode through the intent's extras, so the mode travels with the
     * launching intent.
     */
    public static final class ComposeModeStore extends BundleArguments {
        public ComposeModeStore(Intent intent) {
            super(new IntentExtrasStore(intent));
            Intrinsics.checkNotNullParameter(intent, "intent");
        }

        public final void setMode(ComposeMode mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            super.putElements(mode);
        }

        public final ComposeMode getMode() {
            // Index 0 is the slot setMode fills; an absent or foreign value yields null, which the
            // presenter treats as NewMode.
            Serializable recoverySerializable = super.getElement(0);
            if (recoverySerializable instanceof ComposeMode) {
                return (ComposeMode) recoverySerializable;
            }
            return null;
        }
    }

    public EmailComposePresenter(ComposeActivity view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.requestCode = 1;
        ComposeMode mode = new ComposeModeStore(view.getIntent()).getMode();
        ComposeMode parent = mode == null ? new ComposeMode.NewMode() : mode;
        List attachments = extractAttachments(view.getIntent());
        String body = extractBody(view.getIntent());
        String subject = extractSubject(view.getIntent());
        String toAddress = extractRecipient(view.getIntent());
        // The last argument is true whenever a share carried attachments, even an empty
        // SEND_MULTIPLE list.
        this.composer = new ComposePresenter(view, this, parent, attachments != null);
        view.setPresenter(this.composer);
        // Pre-filling happens after this call, so shared values are set on a composer whose mode
        // is already loaded.
        this.composer.loadComposeMode();
        // Pre-fill the draft with whatever a share intent carried
        if (attachments != null) {
            this.composer.addAttachments(attachments);
        }
        if (body != null) {
            this.composer.setBodyText(body);
        }
        if (subject != null) {
            this.composer.setSubjectText(subject);
        }
        if (toAddress != null) {
            // Only the address is set, and the status is PENDING. For SEND_MULTIPLE the string may
            // hold several joined addresses, e.g. {"a@x","b@y"} gives "a@x, b@y", still added as a
            // single TO recipient.
            this.composer.addRecipient(new RecipientWrapper(new Recipient(null, toAddress, null), RecipientStatus.PENDING), RecipientType.TO);
        }
    }

    /**
     * SEND gives its one EXTRA_STREAM as a one-item list, or null when the extra is absent.
     * SEND_MULTIPLE returns its URI list as given, and other actions give null.
     */
    private final List<Uri> extractAttachments(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            Uri stream = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            if (stream == null) {
                return null;
            }
            return CollectionsKt.listOf(stream);
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
            ArrayList<Uri> streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
            if (streams != null) {
                return streams;
            }
        }
        return null;
    }

    private final String extractRecipient(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            String[] stringArrayExtra = intent.getStringArrayExtra("android.intent.extra.EMAIL");
            if (stringArrayExtra != null) {
                // SEND keeps only the first address, e.g. {"a","b"} gives "a"; an empty array
                // gives null.
                return (String) ArraysKt.firstOrNull(stringArrayExtra);
            }
            return null;
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
            // The array form is tried first, and the string-list form is read only when no array
            // is present.
            String[] emailArrayExtra = intent.getStringArrayExtra("android.intent.extra.EMAIL");
            if (emailArrayExtra != null) {
                // A limit of -1 means every element is joined, so the "..." truncation text never
                // appears.
                return ArraysKt.joinToString(emailArrayExtra, ", ", "", "", -1, "...", null);
            }
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.intent.extra.EMAIL");
            if (stringArrayListExtra != null) {
                return CollectionsKt.joinToString(stringArrayListExtra, ", ", "", "", -1, "...", null);
            }
            return null;
        }
        return null;
    }

    /**
     * SEND reads a single string. SEND_MULTIPLE reads only a string-list extra, joining its items
     * with ", ".
     */
    private final String extractSubject(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            return intent.getStringExtra("android.intent.extra.SUBJECT");
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.intent.extra.SUBJECT");
            if (stringArrayListExtra != null) {
                return CollectionsKt.joinToString(stringArrayListExtra, ", ", "", "", -1, "...", null);
            }
            return null;
        }
        return null;
    }

    /**
     * Same shape as the subject: a single string for SEND, a joined string list for SEND_MULTIPLE,
     * null otherwise.
     */
    private final String extractBody(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            return intent.getStringExtra("android.intent.extra.TEXT");
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.intent.extra.TEXT");
            if (stringArrayListExtra != null) {
                return CollectionsKt.joinToString(stringArrayListExtra, ", ", "", "", -1, "...", null);
            }
            return null;
        }
        return null;
    }

    public final void openAttachmentPicker() {
        // Asks for openable documents of any MIME type, allowing several to be picked at once.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.setType("*/*");
        Context context = getContext();
        // When the context is not an Activity, no picker is started and nothing is reported.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            activity.startActivityForResult(intent, this.requestCode);
        }
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; cancelled or foreign results, or a missing intent, add
        // nothing.
        if (requestCode != this.requestCode || intent == null || resultCode != -1) {
            return;
        }
        ClipData clipData = intent.getClipData();
        Uri data = intent.getData();
        // A multi-select result arrives as ClipData, which takes precedence over getData. A count
        // of 3 walks indices 0, 1 and 2, adding all three URIs in one call.
        if (clipData != null && clipData.getItemCount() > 0) {
            Iterable<Integer> indices = RangesKt.until(0, clipData.getItemCount());
            // The capacity is taken from the range size, so the list holds exactly one slot per
            // clip item.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator<Integer> it = indices.iterator();
            while (it.hasNext()) {
                // The range's iterator is an IntIterator, so nextInt reads each index without
                // boxing.
                arrayList.add(clipData.getItemAt(((IntIterator) it).nextInt()).getUri());
            }
            this.composer.addAttachments(arrayList);
            return;
        }
        // A single pick may come only through getData, so it is added as a one-item list.
        if (data != null) {
            this.composer.addAttachments(CollectionsKt.listOf(data));
        }
    }
}
