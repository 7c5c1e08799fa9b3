/*
 * Converts an EmailMessage and its EmailThread into ready-to-display values, all computed once in
 * the constructor. It maps recipients to RecipientItem lists and attachments to AttachmentInfo
 * rows, formats the date, and substitutes a placeholder for an empty subject. The body HTML is
 * parsed once, and inline images are embedded into that parsed document before the head markup,
 * the linkified body, the unquoted text and the first quote are read from it. getBody and getQuote
 * wrap the stored text with the head markup on each call.
 */
package email.thread.data;

import com.mitanex.mitanex.model.EmailAttachment;
import com.mitanex.mitanex.model.EmailMessage;
import com.mitanex.mitanex.model.EmailThread;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.RecipientType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.util.DateFormattingKt;
import app.util.FolderNameValidator;
import app.util.HtmlMailKt;
import app.util.HtmlParserKt;
import app.util.HtmlUtils;
import app.util.SizeFormatKt;

public final class MessageDetail {
    private final String date;
    private final RecipientItem sender;
    /**
     * Maps each RecipientType to a list of RecipientItem, in the same order as the message's
     * recipient map.
     */
    private final Map recipients;
    private final String title;
    private final String snippet;
    private final String html;
    private final String textBody;
    private final String quotedText;
    private final List attachments;
    private final boolean loaded;
    private final boolean read;
    private final boolean starred;
    private final String identifier;
    private final String identityKey;
    private final boolean inlineImagesAllowed;
    /**
     * Inner HTML of the parsed document's head element, not only a title tag. It is empty when
     * parsing failed.
     */
    private final String htmlTitle;
    /**
     * inlineAttachments must not be null, because its key set is hashed for the cache key.
     */
    public MessageDetail(EmailMessage message, EmailThread thread, Map inlineAttachments, boolean inlineImagesAllowed) {
        this.inlineImagesAllowed = inlineImagesAllowed;
        this.identifier = message.getIdentifier();
        // The key changes whenever the set of inline attachments changes.
        this.identityKey = this.identifier + inlineAttachments.keySet().hashCode();
        Recipient sender = message.getSender();
        this.sender = new RecipientItem(sender);
        Map<RecipientType, List<Recipient>> recipients = message.getRecipients();
        // mapCapacity sizes the map for the entry count up front. LinkedHashMap keeps the source
        // iteration order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(recipients.size()));
        Iterator<Map.Entry<RecipientType, List<Recipient>>> it = recipients.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<RecipientType, List<Recipient>> next = it.next();
            RecipientType key = next.getKey();
            Iterable value = next.getValue();
            Iterable iterable = value;
            // collectionSizeOrDefault gives a capacity of 10 when the value is not a Collection.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iteratorValue = iterable.iterator();
            while (iteratorValue.hasNext()) {
                arrayList.add(new RecipientItem((Recipient) iteratorValue.next()));
            }
            linkedHashMap.put(key, arrayList);
        }
        this.recipients = linkedHashMap;
        // The subject comes from the thread, not the message, so every message in a thread shows
        // the same title.
        this.title = thread.getSubject().length() == 0 ? "(No subject)" : thread.getSubject();
        String dateString = DateFormattingKt.formatDateTime(message.getDate());
        this.date = dateString;
        this.snippet = message.getBody().getSnippet();
        this.html = message.getBody().getHtml();
        this.loaded = message.getBody().getLoaded();
        Iterable<EmailAttachment> attachments = message.getAttachments();
        Iterable<EmailAttachment> iterableAttachments = attachments;
        ArrayList attachmentsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableAttachments, 10));
        for (EmailAttachment attachment : iterableAttachments) {
            String identifier = attachment.getIdentifier();
            String name = attachment.getName();
            attachmentsList.add(new AttachmentInfo(identifier, name, SizeFormatKt.formatSize(attachment.getSize())));
        }
        this.attachments = attachmentsList;
        this.read = message.getRead();
        this.starred = message.getStarred();
        this.threadCount = thread.getMessages().size();
        // The document may be null. Each value derived from it below then falls back: an empty
        // head and body, and a null textBody and quotedText.
        Document document = HtmlParserKt.parseHtml(message.getBody().htmlString());
        if (document != null) {
            // Runs before head, body and quote extraction, so all of them include the embedded
            // images.
            HtmlMailKt.embedInlineImages(document, inlineAttachments);
        }

        Element titleElement;
        String titleText;
        if (document != null && (titleElement = document.head()) != null) {
            titleText = titleElement.html();
        } else {
            titleText = null;
        }
        this.htmlTitle = titleText == null ? "" : titleText;

        String bodyText = "";
        // bodyText stays "" if the body element, its HTML or the linkified result is null.
        if (document != null) {
            Element bodyElement = document.body();
            if (bodyElement != null) {
                String elementText = bodyElement.html();
                if (elementText != null) {
                    String cleanedText = FolderNameValidator.linkifyUrls(elementText);
                    if (cleanedText != null) {
                        bodyText = cleanedText;
                    }
                }
            }
        }
        this.body = bodyText;

        String unquotedText;
        String textBody;
        // textBody is null when there is no document or removeQuotedText returns null. getQuote
        // then returns null.
        if (document != null && (unquotedText = HtmlMailKt.removeQuotedText(document)) != null) {
            textBody = FolderNameValidator.linkifyUrls(unquotedText);
        } else {
            textBody = null;
        }
        this.textBody = textBody;
        this.quotedText = document != null ? HtmlMailKt.firstQuoteText(document) : null;
    }

    private final String body;
    private final int threadCount;

    /**
     * Wraps the unquoted, linkified text with the head markup, or returns null when there is no
     * unquoted text.
     */
    public final String getQuote() {
        String textBody = this.textBody;
        if (textBody != null) {
            return HtmlUtils.wrapWithTitle(textBody, htmlTitle);
        } else {
            return null;
        }
    }

    public final List getAttachments() {
        return this.attachments;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final String getSnippet() {
        return this.snippet;
    }

    /**
     * The identifier joined with the key-set hash. For example, identifier "m1" with a hash of 42
     * gives "m142".
     */
    public final String getCacheKey() {
        return this.identityKey;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getDate() {
        return this.date;
    }

    public final boolean isRead() {
        return this.read;
    }

    public final Map getRecipients() {
        return this.recipients;
    }

    public final String getQuotedText() {
        return this.quotedText;
    }

    public final RecipientItem getSender() {
        return this.sender;
    }

    public final boolean isStarred() {
        return this.starred;
    }

    /**
     * Wraps the text again on each call rather than caching the result.
     */
    public final String getBody() {
        return HtmlUtils.wrapWithTitle(body, this.htmlTitle);
    }

    public final boolean isInlineImagesAllowed() {
        return this.inlineImagesAllowed;
    }
}
