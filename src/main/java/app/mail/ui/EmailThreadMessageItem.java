/*
 * Represents one message of a thread as an expandable FlexibleAdapter item whose sub-items are
 * built once in the constructor from a MessageDetail, with the given handlers wired into their
 * callbacks. The item is drawn by one MessageViewHolder whose MessageLayout holds both header
 * variants; bindMessage makes one visible according to expandedState and fills it from
 * displayData. expandedState is the shared state: the constructor seeds it, and setExpanded and
 * the quoted-text toggle update it. isExpanded, which the adapter reads to decide whether the
 * sub-items show, derives from it. The more button opens a PopupMenu whose picks return to
 * onMenuItemClick, which maps them to the reply and star handlers.
 */
package app.mail.ui;

import email.thread.data.AttachmentInfo;
import email.thread.data.ComposeMode;
import email.thread.data.MessageDetail;
import email.thread.data.RecipientItem;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.model.RecipientType;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent row for one message in a thread. Its child items hold the recipients, header, divider,
 * body or loading row, optional quoted-text toggle, attachments and a trailing spacer. The
 * expanded state decides whether the expanded or collapsed header is shown.
 */
public final class EmailThreadMessageItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements eu.davidea.flexibleadapter.items.IExpandable, PopupMenu.OnMenuItemClickListener {
    /**
     * Compact card: sender on top, then time, then a one-line snippet, with attachment and star
     * icons centred on the right edge.
     */
    public static final class CollapsedMessageLayout extends RelativeLayout {
        /**
         * Each view is assigned once in the constructor and read through the getters below by
         * bindMessage.
         */
        private final ImageView attachmentImageView;
        private final TextView bodySnippetTextView;
        private final TextView senderTextView;
        private final ImageView starredImageView;
        private final TextView timeTextView;

        public CollapsedMessageLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            // One spacing value pads all four sides of the card.
            int spacing = SpacerFactory.getSpacing(context);
            setPadding(spacing, spacing, spacing, spacing);
            // -1 is opaque white as an ARGB int.
            setBackgroundColor(-1);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from
            // the content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            // The 10 dp bottom margin leaves a gap under the collapsed card. It survives
            // MessageLayout's addView, which keeps layout params already set on the child.
            params.bottomMargin = DimenUtils.dpToPx(10, context);
            setLayoutParams(params);
            // Gravity 3 aligns contents to the left.
            setGravity(3);
            TextView senderTextView = TextViewFactoryKt.createTitleView(context);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 10 and 9 pin the sender to the top-left corner.
            params2.addRule(10);
            params2.addRule(9);
            senderTextView.setLayoutParams(params2);
            // Alignment 5 is view start, and style 1 on the next line is bold.
            senderTextView.setTextAlignment(5);
            senderTextView.setTypeface(null, 1);
            // A generated id lets the time row below anchor to the sender with a BELOW rule.
            senderTextView.setId(View.generateViewId());
            senderTextView.setMaxLines(1);
            senderTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(senderTextView);
            this.senderTextView = senderTextView;
            // Both corner icons are squares of the same 20 dp size.
            int dpToPx = DimenUtils.dpToPx(20, context);
            ImageView starredImageView = new ImageView(context);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dpToPx, dpToPx);
            // Rules 11 and 15 pin the star to the right edge and centre it vertically.
            params3.addRule(11);
            params3.addRule(15);
            starredImageView.setLayoutParams(params3);
            // The star is always set up here; bindMessage hides it for unstarred messages.
            starredImageView.setImageResource(R.drawable.baseline_star_24);
            starredImageView.setColorFilter(ColorResourcesKt.getStarredColor(context));
            starredImageView.setId(View.generateViewId());
            addView(starredImageView);
            this.starredImageView = starredImageView;
            ImageView attchmentImageView = new ImageView(context);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(dpToPx, dpToPx);
            // Sits left of the star. alignWithParent lets it fall back to the parent's edge if the
            // star is gone, which happens when the message is not starred.
            params4.addRule(0, starredImageView.getId());
            params4.alignWithParent = true;
            params4.addRule(15);
            attchmentImageView.setLayoutParams(params4);
            // bindMessage shows this paperclip only when the message has attachments.
            attchmentImageView.setImageResource(R.drawable.baseline_attach_file_24);
            attchmentImageView.setColorFilter(ColorResourcesKt.getAttachmentColor(context));
            attchmentImageView.setId(View.generateViewId());
            addView(attchmentImageView);
            this.attachmentImageView = attchmentImageView;
            // The time row uses the body text style, recoloured with the body text colour.
            TextView timeTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(-2, -2);
            // Below the sender and left of the attachment icon, so a long time string ellipsizes
            // before it reaches the icons.
            params5.addRule(3, senderTextView.getId());
            params5.addRule(9);
            params5.addRule(0, attchmentImageView.getId());
            timeTextView.setLayoutParams(params5);
            timeTextView.setTextColor(ColorResourcesKt.getBodyTextColor(context));
            timeTextView.setTextAlignment(5);
            timeTextView.setId(View.generateViewId());
            timeTextView.setMaxLines(1);
            timeTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(timeTextView);
            this.timeTextView = timeTextView;
            TextView bodySnippetTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);
            // The snippet sits under the time row at the left edge and is cut to one line.
            params6.addRule(3, timeTextView.getId());
            params6.addRule(9);
            bodySnippetTextView.setLayoutParams(params6);
            bodySnippetTextView.setTextAlignment(5);
            bodySnippetTextView.setId(View.generateViewId());
            bodySnippetTextView.setMaxLines(1);
            bodySnippetTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(bodySnippetTextView);
            this.bodySnippetTextView = bodySnippetTextView;
        }

        public final ImageView getAttachmentImageView() {
            return this.attachmentImageView;
        }

        public final TextView getBodySnippetTextView() {
            return this.bodySnippetTextView;
        }

        public final TextView getSenderTextView() {
            return this.senderTextView;
        }

        public final ImageView getStarredImageView() {
            return this.starredImageView;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }
    }

    /**
     * Header used while expanded: sender name and email on the left; attachment and star icons, a
     * reply-all button and a more-options button along the top right.
     */
    public static final class ExpandedMessageLayout extends RelativeLayout {
        private final ImageView attachmentImageView;
        private final ImageButton moreButton;
        private final ImageButton replyAllButton;
        private final TextView senderEmailTextView;
        private final TextView senderTextView;
        private final ImageView starredImageView;

        public ExpandedMessageLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            int spacing = SpacerFactory.getSpacing(context);
            setPadding(spacing, spacing, spacing, spacing);
            // Same white background and left gravity as the collapsed card, but with no bottom
            // margin.
            setBackgroundColor(-1);
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            setGravity(3);
            // spacerSize separates the buttons and icons; buttonSize is the square size of every
            // button and icon in this header.
            int spacerSize = DimenUtils.dpToPx(5, context);
            int buttonSize = DimenUtils.dpToPx(25, context);
            // The more button is built first because reply-all's LEFT_OF rule reads its generated
            // id.
            ImageButton moreButton = new ImageButton(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            // Rules 11 and 10 put the more button in the top-right corner, the anchor for
            // everything to its left.
            params.addRule(11);
            params.addRule(10);
            params.leftMargin = spacerSize;
            moreButton.setLayoutParams(params);
            moreButton.setId(View.generateViewId());
            moreButton.setImageResource(R.drawable.baseline_more_horiz_24);
            // SRC_IN tints only the icon's drawn pixels with the inset colour and leaves the
            // primary background untouched.
            moreButton.setColorFilter(ColorResourcesKt.getIconInsetColor(context), PorterDuff.Mode.SRC_IN);
            ThemeBackgroundKt.setPrimaryBackground(moreButton, context);
            addView(moreButton);
            this.moreButton = moreButton;
            ImageButton replyAllButton = new ImageButton(context);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            // Rule 0 places reply-all left of the more button. Both buttons are 25 dp with 5 dp
            // margins.
            params2.addRule(0, moreButton.getId());
            params2.addRule(10);
            params2.leftMargin = spacerSize;
            params2.rightMargin = spacerSize;
            replyAllButton.setLayoutParams(params2);
            replyAllButton.setId(View.generateViewId());
            replyAllButton.setImageResource(R.drawable.baseline_reply_all_24);
            replyAllButton.setColorFilter(ColorResourcesKt.getIconInsetColor(context), PorterDuff.Mode.SRC_IN);
            ThemeBackgroundKt.setPrimaryBackground(replyAllButton, context);
            addView(replyAllButton);
            this.replyAllButton = replyAllButton;
            // Holds the attachment and star icons side by side in the default horizontal
            // orientation, so either can vanish and the other closes the gap; gravity 5 packs them
            // to the right.
            LinearLayout iconLayout = new LinearLayout(context);
            iconLayout.setGravity(5);
            // The sender text is anchored to this layout, so it needs a real id.
            iconLayout.setId(View.generateViewId());
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(-2, -2);
            // Left of reply-all and aligned to the top, which gives, from the right edge: more,
            // reply-all, star, attachment.
            params3.addRule(0, replyAllButton.getId());
            params3.addRule(10);
            iconLayout.setLayoutParams(params3);
            // 3 dp inset that shrinks the icon inside each 25 dp box.
            int iconPadding = DimenUtils.dpToPx(3, context);
            // Assigned straight to the field, unlike the other views, which go through locals
            // first.
            this.attachmentImageView = new ImageView(context);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
            params4.leftMargin = spacerSize;
            params4.rightMargin = spacerSize;
            attachmentImageView.setLayoutParams(params4);
            attachmentImageView.setImageResource(R.drawable.baseline_attach_file_24);
            attachmentImageView.setColorFilter(ColorResourcesKt.getAttachmentColor(context));
            attachmentImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconLayout.addView(attachmentImageView);
            this.starredImageView = new ImageView(context);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
            params5.leftMargin = spacerSize;
            params5.rightMargin = spacerSize;
            starredImageView.setLayoutParams(params5);
            starredImageView.setImageResource(R.drawable.baseline_star_24);
            // The star keeps the same starred colour as in the collapsed card.
            starredImageView.setColorFilter(ColorResourcesKt.getStarredColor(context));
            starredImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            iconLayout.addView(starredImageView);
            addView(iconLayout);
            // Rules 10 and 9 start the name at the top-left.
            TextView senderTextView = TextViewFactoryKt.createTitleView(context);
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);
            params6.addRule(10);
            params6.addRule(9);
            // Left of the icon group, so a long sender name ellipsizes instead of running under
            // the icons and buttons.
            params6.addRule(0, iconLayout.getId());
            senderTextView.setLayoutParams(params6);
            senderTextView.setTextAlignment(5);
            senderTextView.setId(View.generateViewId());
            senderTextView.setMaxLines(1);
            senderTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(senderTextView);
            this.senderTextView = senderTextView;
            // The address uses the caption style and sits under the name at the left edge, cut to
            // one line.
            TextView senderEmailTextView = TextViewFactoryKt.createCaptionView(context);
            RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(-2, -2);
            params7.addRule(9);
            params7.addRule(3, senderTextView.getId());
            senderEmailTextView.setLayoutParams(params7);
            senderEmailTextView.setTextAlignment(5);
            senderEmailTextView.setId(View.generateViewId());
            senderEmailTextView.setMaxLines(1);
            senderEmailTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(senderEmailTextView);
            this.senderEmailTextView = senderEmailTextView;
        }

        public final ImageView getAttachmentImageView() {
            return this.attachmentImageView;
        }

        public final ImageButton getMoreButton() {
            return this.moreButton;
        }

        public final ImageButton getReplyAllButton() {
            return this.replyAllButton;
        }

        public final TextView getSenderEmailTextView() {
            return this.senderEmailTextView;
        }

        public final TextView getSenderTextView() {
            return this.senderTextView;
        }

        public final ImageView getStarredImageView() {
            return this.starredImageView;
        }
    }

    /**
     * Holds both header variants at once; binding hides one of them with visibility, so neither is
     * ever rebuilt.
     */
    public static final class MessageLayout extends RelativeLayout {
        private final CollapsedMessageLayout collapsedLayout;
        private final ExpandedMessageLayout expandedLayout;

        public MessageLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            // Full width, with the height wrapping whichever header is visible.
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            CollapsedMessageLayout collapsedLayout = new CollapsedMessageLayout(context);
            this.collapsedLayout = collapsedLayout;
            ExpandedMessageLayout expandedLayout = new ExpandedMessageLayout(context);
            this.expandedLayout = expandedLayout;
            // Neither child has position rules, so both sit at the top-left and overlap; the one
            // set to GONE takes no space.
            addView(collapsedLayout);
            addView(expandedLayout);
        }

        public final CollapsedMessageLayout getCollapsedLayout() {
            return this.collapsedLayout;
        }

        public final ExpandedMessageLayout getExpandedLayout() {
            return this.expandedLayout;
        }
    }

    /**
     * Keeps the MessageLayout so bindMessage can reach both headers without searching the view
     * tree.
     */
    public static final class MessageViewHolder extends eu.davidea.viewholders.ExpandableViewHolder {
        private final MessageLayout messageLayout;

        public MessageViewHolder(MessageLayout messageLayout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(messageLayout, adapter);
            Intrinsics.checkNotNullParameter(messageLayout, "messageLayout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.messageLayout = messageLayout;
        }

        /**
         * Returning true lets a tap on the header expand or collapse this item through the
         * adapter's expandable handling.
         */
        @Override
        protected boolean isViewExpandableOnClick() {
            return true;
        }

        public final MessageLayout getMessageLayout() {
            return this.messageLayout;
        }
    }

    /**
     * Fixed at 1 and 2 by the constructor. Together with replyMenuId, these are both the popup
     * items' ids and the keys onMenuItemClick compares against.
     */
    private final int forwardMenuId;
    private final MessageDetail displayData;
    /**
     * The only mutable state: COLLAPSED means collapsed, and any other value means expanded.
     */
    private DisplayMode expandedState;
    /**
     * Called with no arguments when Star or Unstar is picked from the menu.
     */
    private final Function0 starHandler;
    /**
     * setExpanded and the quoted-text toggle both read this, and a null value counts as no quote
     * open.
     */
    private final HtmlItem replyItem;
    /**
     * Receives REPLY, REPLY_ALL or FORWARD, from the menu and from the reply-all button.
     */
    private final Function1 replyHandler;
    private final int starMenuId;
    /**
     * Not final and never assigned, so it stays at 0, the Java default. It differs from forward
     * (1) and star (2), which lets onMenuItemClick tell the three apart.
     */
    private int replyMenuId;
    /**
     * Built once in the constructor and handed out as is by getSubItems.
     */
    private final List items;

    /**
     * Each argument is checked for null first. Only displayData, replyHandler and starHandler are
     * kept in fields; the other handlers live on only inside the callbacks given to child items.
     */
    public EmailThreadMessageItem(
        MessageDetail displayData,
        DisplayMode expanded,
        Function1<Integer, Unit> attachmentHandler,
        Function1<ComposeMode, Unit> replyHandler,
        Function0 starHandler,
        Function1<EmailThreadMessageItem, Unit> collapseHandler,
        Function1<HtmlItem, Unit> replyExpandHandler,
        Function1<android.net.Uri, Unit> linkTapHandler
    ) {
        Intrinsics.checkNotNullParameter(displayData, "displayData");
        Intrinsics.checkNotNullParameter(expanded, "expanded");
        Intrinsics.checkNotNullParameter(attachmentHandler, "attachmentHandler");
        Intrinsics.checkNotNullParameter(replyHandler, "replyHandler");
        Intrinsics.checkNotNullParameter(starHandler, "starHandler");
        Intrinsics.checkNotNullParameter(collapseHandler, "collapseHandler");
        Intrinsics.checkNotNullParameter(replyExpandHandler, "replyExpandHandler");
        Intrinsics.checkNotNullParameter(linkTapHandler, "linkTapHandler");
        this.displayData = displayData;
        this.replyHandler = replyHandler;
        this.starHandler = starHandler;
        // The TO loop adds through this local alias and the CC and BCC loops through this.items,
        // but both refer to the same list.
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.forwardMenuId = 1;
        this.starMenuId = 2;
        this.expandedState = expanded;
        // Shared by the recipient rows and the header: tapping them collapses this message.
        Function0 onTapHeader = () -> {
            collapseHandler.invoke(this);
            return Unit.INSTANCE;
        };
        // A type with no entry in the recipient map yields null and adds no rows. Within each type
        // only the first row is flagged isFirst, so each group can show its label once.
        List toRecipients = (List) displayData.getRecipients().get(RecipientType.TO);
        if (toRecipients != null) {
            int index = 0;
            for (Object obj : toRecipients) {
                int nextIndex = index + 1;
                // Guard on the loop counter; it fires only if the index overflows int, past 2^31 -
                // 1 items.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                RecipientItem item = (RecipientItem) obj;
                boolean isFirst = index == 0;
                arrayList.add(new app.mail.ui.RecipientItem(RecipientType.TO, item, isFirst, onTapHeader));
                index = nextIndex;
            }
        }
        // CC rows follow every TO row, and isFirst starts over for them: TO [a, b] and CC [c] give
        // a (first), b, c (first).
        List ccRecipients = (List) displayData.getRecipients().get(RecipientType.CC);
        if (ccRecipients != null) {
            int index = 0;
            for (Object obj : ccRecipients) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                RecipientItem item = (RecipientItem) obj;
                boolean isFirst = index == 0;
                this.items.add(new app.mail.ui.RecipientItem(RecipientType.CC, item, isFirst, onTapHeader));
                index = nextIndex;
            }
        }
        // BCC rows come last among the recipients and follow the same first-row rule.
        List bccRecipients = (List) displayData.getRecipients().get(RecipientType.BCC);
        if (bccRecipients != null) {
            int index = 0;
            for (Object obj : bccRecipients) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                RecipientItem item = (RecipientItem) obj;
                boolean isFirst = index == 0;
                this.items.add(new app.mail.ui.RecipientItem(RecipientType.BCC, item, isFirst, onTapHeader));
                index = nextIndex;
            }
        }
        // Order of children: TO, CC, BCC rows, then header, divider, body or loading, quoted-text
        // toggle, attachments, spacer.
        this.items.add(new TimeItem(displayData.getDate(), displayData.getIdentifier(), onTapHeader));
        // The divider takes the message identifier, like the other per-message children.
        this.items.add(new DividerItem(displayData.getIdentifier()));
        // A loaded message gets an HtmlItem body that also becomes replyItem; an unloaded one gets
        // a LoadingItem keyed by the message identifier.
        if (displayData.isLoaded()) {
            // The body starts with its quoted reply shown only when the message was created in the
            // BODY_AND_REPLY state.
            this.replyItem = new HtmlItem(displayData, expanded == DisplayMode.BODY_AND_REPLY, linkTapHandler);
            this.items.add(this.replyItem);
        } else {
            // replyItem stays null while unloaded. This item keeps the list built here, so loading
            // later does not swap in a body here.
            this.replyItem = null;
            this.items.add(new LoadingItem(displayData.getIdentifier()));
        }
        // The toggle row is added whenever getQuotedText() is non-null.
        if (displayData.getQuotedText() != null) {
            // The callback reads replyItem at tap time, not when the row is built.
            this.items.add(new EllipsisItem(displayData.getIdentifier(), () -> {
                HtmlItem htmlItem = this.replyItem;
                // Before load there is no body to toggle, so the tap does nothing.
                if (htmlItem == null) {
                    return Unit.INSTANCE;
                }
                htmlItem.toggleExpanded();
                // Recomputes the state after the toggle, for example BODY becomes BODY_AND_REPLY.
                // isExpanded() keeps the current expanded flag.
                this.setExpanded(isExpanded());
                // The handler runs after expandedState is updated and receives the body that was
                // toggled.
                replyExpandHandler.invoke(htmlItem);
                return Unit.INSTANCE;
            }));
        }
        int index = 0;
        // Attachment rows keep the order of getAttachments() and come after the body and the
        // toggle.
        for (Object obj : displayData.getAttachments()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AttachmentInfo info = (AttachmentInfo) obj;
            // Copied into a local so each callback reports its own position; the first attachment
            // reports 0.
            final int attachmentIndex = index;
            // Tapping the third attachment row calls attachmentHandler with 2.
            this.items.add(new AttachmentItem(info, () -> {
                attachmentHandler.invoke(attachmentIndex);
                return Unit.INSTANCE;
            }));
            index = nextIndex;
        }
        // The spacer reuses the message identifier so it compares equal only to the same message's
        // spacer.
        this.items.add(new SpacerItem(displayData.getIdentifier()));
    }

    /**
     * Target of the reply-all button's click listener set in bindMessage; the clicked view is not
     * used.
     */
    private static final void onReplyAllClicked(EmailThreadMessageItem this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.replyHandler.invoke(ComposeMode.REPLY_ALL);
    }

    /**
     * Menu ids are fixed, but the star entry's title is read from the current data each time the
     * menu opens.
     */
    private static final void showMoreMenu(ExpandedMessageLayout expandedLayout, EmailThreadMessageItem this$0, View it) {
        Intrinsics.checkNotNullParameter(expandedLayout, "$expandedLayout");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The popup is anchored to the more button of the layout the click came from.
        PopupMenu menu = new PopupMenu(expandedLayout.getContext(), expandedLayout.getMoreButton());
        // Order values 0, 1 and 2 list Reply, then Forward, then the star entry.
        menu.getMenu().add(0, this$0.replyMenuId, 0, "Reply");
        menu.getMenu().add(0, this$0.forwardMenuId, 1, "Forward");
        // For a starred message the entry reads Unstar; either way picking it calls starHandler.
        menu.getMenu().add(0, this$0.starMenuId, 2, this$0.displayData.isStarred() ? "Unstar" : "Star");
        // This item is the listener, so a pick comes back to onMenuItemClick.
        menu.setOnMenuItemClickListener(this$0);
        menu.show();
    }

    @Override
    public MessageViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        MessageLayout layout = new MessageLayout(context);
        return new MessageViewHolder(layout, adapter);
    }

    public final DisplayMode getExpandedState() {
        return this.expandedState;
    }

    /**
     * Collapsing always gives COLLAPSED. Expanding gives BODY_AND_REPLY only if a loaded body has
     * its quote open, and BODY otherwise.
     */
    public final void setExpanded(boolean expanded) {
        if (!expanded) {
            this.expandedState = DisplayMode.COLLAPSED;
        } else if (this.replyItem != null && this.replyItem.isExpanded()) {
            this.expandedState = DisplayMode.BODY_AND_REPLY;
        } else {
            this.expandedState = DisplayMode.BODY;
        }
    }

    @Override
    public boolean isExpanded() {
        // BODY and BODY_AND_REPLY both count as expanded, so the adapter shows the sub-items in
        // either state.
        return this.expandedState != DisplayMode.COLLAPSED;
    }

    @Override
    public int getLayoutRes() {
        // Only the inflated view's context is used; createViewHolder builds the layout in code.
        return R.layout.item;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmailThreadMessageItem) {
            // Two items compare equal when they hold the same message identifier, even if their
            // state or data differ.
            return Intrinsics.areEqual(this.displayData.getIdentifier(), ((EmailThreadMessageItem) obj).displayData.getIdentifier());
        }
        return false;
    }

    @Override
    public List getSubItems() {
        // Returns the list itself, not a copy.
        return this.items;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds for holders made by createViewHolder, which always returns a
        // MessageViewHolder.
        bindMessage(adapter, (MessageViewHolder) holder, position, payloads);
    }

    @Override
    public int getExpansionLevel() {
        // 0 marks a top-level item, not one nested under another expandable.
        return 0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Compares the picked id with the three stored ids: Reply sends REPLY, Forward sends
        // FORWARD and the star entry calls starHandler, and each of these returns true.
        int it = item.getItemId();
        if (it == this.replyMenuId) {
            this.replyHandler.invoke(ComposeMode.REPLY);
        } else if (it == this.forwardMenuId) {
            this.replyHandler.invoke(ComposeMode.FORWARD);
        } else if (it == this.starMenuId) {
            this.starHandler.invoke();
        } else {
            // Returning false leaves unknown ids to other listeners.
            return false;
        }
        return true;
    }

    @Override
    public int getItemViewType() {
        // Every message item yields the same value, so their holders are recycled among each
        // other.
        return EmailThreadMessageItem.class.toString().hashCode();
    }

    /**
     * Shows exactly one header and then fills only that one; the hidden header keeps whatever an
     * earlier bind left in it.
     */
    public void bindMessage(eu.davidea.flexibleadapter.FlexibleAdapter adapter, MessageViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        View view = holder.getMessageLayout().getCollapsedLayout();
        boolean isExpanded = isExpanded();
        // 8 is View.GONE and 0 is VISIBLE. The same variable then serves the star icon in
        // whichever branch runs.
        int i = 8;
        // For example, expandedState BODY makes the collapsed card GONE and the expanded header
        // VISIBLE.
        view.setVisibility(isExpanded ? 8 : 0);
        // The expanded header gets the opposite visibility, so exactly one header is shown after
        // every bind.
        holder.getMessageLayout().getExpandedLayout().setVisibility(isExpanded() ? 0 : 8);
        if (isExpanded()) {
            ExpandedMessageLayout expandedLayout = holder.getMessageLayout().getExpandedLayout();
            // The expanded header shows the sender's label and address but no time or snippet.
            expandedLayout.getSenderTextView().setText(this.displayData.getSender().getLabel());
            expandedLayout.getSenderEmailTextView().setText(this.displayData.getSender().getEmail());
            // isEmpty() ^ true means at least one attachment, which shows the paperclip.
            expandedLayout.getAttachmentImageView().setVisibility(this.displayData.getAttachments().isEmpty() ^ true ? 0 : 8);
            ImageView imageView = expandedLayout.getStarredImageView();
            // i still holds 8 here, so the star is shown only for starred messages.
            if (this.displayData.isStarred()) {
                i = 0;
            }
            imageView.setVisibility(i);
            // Listeners are reattached on every bind, so a recycled holder calls back to the item
            // it is now bound to.
            expandedLayout.getMoreButton().setOnClickListener(clicked -> EmailThreadMessageItem.showMoreMenu(expandedLayout, this, clicked));
            // Reply-all skips the menu and goes straight to replyHandler with REPLY_ALL.
            expandedLayout.getReplyAllButton().setOnClickListener(clicked -> EmailThreadMessageItem.onReplyAllClicked(this, clicked));
        } else {
            // No listeners are set on the collapsed card; a tap there expands the item through the
            // holder.
            CollapsedMessageLayout collapsedLayout = holder.getMessageLayout().getCollapsedLayout();
            collapsedLayout.getSenderTextView().setText(this.displayData.getSender().getLabel());
            // getDate() is shown as given, with no formatting here.
            collapsedLayout.getTimeTextView().setText(this.displayData.getDate());
            collapsedLayout.getBodySnippetTextView().setText(this.displayData.getSnippet());
            // Same attachment test as in the expanded branch.
            collapsedLayout.getAttachmentImageView().setVisibility(this.displayData.getAttachments().isEmpty() ^ true ? 0 : 8);
            ImageView imageView2 = collapsedLayout.getStarredImageView();
            if (this.displayData.isStarred()) {
                i = 0;
            }
            imageView2.setVisibility(i);
        }
    }
}
