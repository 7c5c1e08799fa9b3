/*
 * FlexibleAdapter item that shows one MessageSummary as a swipeable email row. createViewHolder
 * builds the whole row in code as an EmailRowLayout and wraps it in an EmailRowHolder. bind then
 * copies the sender, date, subject, snippet and thread count into those views and sets icon
 * visibility from the summary's flags. The layout stacks two full-size coloured backgrounds, each
 * with an icon at one edge, under a front view that holds the content. The holder exposes those
 * three views so the adapter's swipe handling can slide the front over the backgrounds. Items
 * compare equal by message id.
 */
package app.emails;

import shapes.ShapeDrawables.DrawableBuilder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import email.thread.data.MessageSummary;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public final class EmailRowItem extends AbstractFlexibleItem {

    /**
     * This summary is the source of every text and flag that bind shows, and its message id alone
     * decides equals and hashCode.
     */
    private final MessageSummary presentedEmail;

    public EmailRowItem(MessageSummary presentedEmail) {
        this.presentedEmail = presentedEmail;
    }

    /**
     * Opts the row into the adapter's swipe handling; EmailRowHolder names which views slide and
     * which stay behind.
     */
    @Override
    public boolean isSwipeable() {
        return true;
    }

    /**
     * createViewHolder ignores the passed view except for its context and builds the row in code.
     */
    @Override public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null; two rows with the same message id are equal even when
        // their subject, flags or counts differ.
        if (!(o instanceof EmailRowItem)) {
            return false;
        }
        return Objects.equals(presentedEmail.getMessageId(), ((EmailRowItem) o).presentedEmail.getMessageId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the message id, so equal rows always produce the same
        // hash.
        return presentedEmail.getMessageId().hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast relies on createViewHolder, which returns an EmailRowHolder for this item's
        // view type.
        bind(adapter, (EmailRowHolder) holder, position, payloads);
    }

    // Item view type derived from the class name
    @Override public int getItemViewType() {
        // All EmailRowItems share one view type: the hash of the string "class
        // app.emails.EmailRowItem" that Class.toString returns. Any email row can therefore reuse
        // another's holder.
        return EmailRowItem.class.toString().hashCode();
    }

    @Override
    public EmailRowHolder createViewHolder(View v, FlexibleAdapter adapter) {
        Context context = v.getContext();
        // Each holder gets its own fresh layout; nothing email-specific is set until bind.
        EmailRowLayout layout = new EmailRowLayout(context);
        return new EmailRowHolder(layout, adapter);
    }

    /**
     * Every view is written on each call, so a recycled holder keeps nothing from the email it
     * showed before.
     */
    public void bind(FlexibleAdapter adapter, EmailRowHolder holder, int position, List payloads) {
        // Bind all TextViews
        holder.getLayout().getSenderRecipientsTextView().setText(presentedEmail.getSenderSummary());
        holder.getLayout().getTimeTextView().setText(presentedEmail.getShortDate());
        holder.getLayout().getSubjectTextView().setText(presentedEmail.getSubject());
        holder.getLayout().getBodyTextView().setText(presentedEmail.getSnippet());

        // The count text is always set, while the visibility line below decides whether it shows.
        holder.getLayout().getThreadCountTextView().setText(String.valueOf(presentedEmail.getThreadCount()));

        // Bind all ImageViews
        holder.getLayout().getUnreadImageView().setVisibility(presentedEmail.isUnread() ? View.VISIBLE : View.INVISIBLE);
        // Starred, like unread, toggles INVISIBLE and so keeps its space; the attachment icon and
        // the badge toggle GONE and take no space when hidden.
        holder.getLayout().getStarredImageView().setVisibility(presentedEmail.isStarred() ? View.VISIBLE : View.INVISIBLE);
        holder.getLayout().getAttachmentImageView().setVisibility(presentedEmail.hasAttachments() ? View.VISIBLE : View.GONE);
        // Example: a thread count of 1 hides the badge, while 3 shows it reading "3".
        holder.getLayout().getThreadCountTextView().setVisibility(presentedEmail.getThreadCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public final MessageSummary getPresentedEmail() {
        return presentedEmail;
    }

    /**
     * Children are added in the order left background, right background, front view. Because a
     * FrameLayout draws later children on top, the front covers both backgrounds until it is
     * swiped aside.
     */
    public static final class EmailRowLayout extends FrameLayout {
        private final ImageView attachmentImageView;
        private final FrameLayout backgroundLeftView;
        private final FrameLayout backgroundRightView;
        private final TextView bodyTextView;
        private final FrameLayout frontView;
        private final TextView senderRecipientsTextView;
        private final ImageView starredImageView;
        private final TextView subjectTextView;
        private final TextView threadCountTextView;
        private final TextView timeTextView;
        private final ImageView unreadImageView;

        public EmailRowLayout(Context context) {
            super(context);

            // This one value pads all four sides of the content area.
            int paddingMedium = DimenUtils.dpToPx(12, context);
            // Root layout
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            // Front view setup (main content)
            this.frontView = new FrameLayout(context);
            // An opaque front keeps the swipe backgrounds hidden while the row is at rest.
            this.frontView.setBackgroundColor(Color.WHITE);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
            // content.
            this.frontView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            // Main content layout
            RelativeLayout contentLayout = new RelativeLayout(context);
            contentLayout.setPadding(paddingMedium, paddingMedium, paddingMedium , paddingMedium);
            contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            contentLayout.setGravity(Gravity.LEFT);

            // Swipe action background setup
            int iconSize = DimenUtils.dpToPx(35, context);
            int iconMarginRight = DimenUtils.dpToPx(20, context);
            // Both backgrounds use this colour and the same icon resource, so swiping either way
            // looks alike apart from the side the icon sits on.
            int backgroundColor = Color.parseColor("#F01515");

            // Left swipe background
            this.backgroundLeftView = new FrameLayout(context);
            this.backgroundLeftView.setBackgroundColor(backgroundColor);
            ImageView leftLabel = new ImageView(context);
            leftLabel.setImageResource(2131230896);
            // -1 as an ARGB colour int is opaque white, which tints the icon.
            leftLabel.setColorFilter(-1);
            // The left icon hugs the left edge and is vertically centred; iconMarginRight is
            // reused as its left margin, so both icons sit the same distance from their edges.
            FrameLayout.LayoutParams leftLabelParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            leftLabelParams.leftMargin = iconMarginRight;
            leftLabel.setLayoutParams(leftLabelParams);
            // Each background fills the row in both directions so it lies fully under the front
            // view.
            this.backgroundLeftView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.backgroundLeftView.addView(leftLabel);
            addView(this.backgroundLeftView);

            // Right swipe background
            this.backgroundRightView = new FrameLayout(context);
            this.backgroundRightView.setBackgroundColor(backgroundColor);
            ImageView rightLabel = new ImageView(context);
            rightLabel.setImageResource(2131230896);
            rightLabel.setColorFilter(-1);
            FrameLayout.LayoutParams rightLabelParams = new FrameLayout.LayoutParams(iconSize, iconSize,  Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            rightLabelParams.rightMargin = iconMarginRight;
            rightLabel.setLayoutParams(rightLabelParams);
            this.backgroundRightView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.backgroundRightView.addView(rightLabel);
            addView(this.backgroundRightView);

            // Unread image view
            int unreadIconSize = DimenUtils.dpToPx(25, context);
            // This shared small spacing is used as margin or padding around most icons and texts.
            int margin = DimenUtils.dpToPx(1, context);
            this.unreadImageView = new ImageView(context);
            RelativeLayout.LayoutParams unreadParams = new RelativeLayout.LayoutParams(unreadIconSize, unreadIconSize);
            unreadParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            unreadParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            unreadParams.topMargin = margin;
            unreadParams.bottomMargin = margin;
            unreadParams.rightMargin = margin;
            unreadParams.leftMargin = margin;
            this.unreadImageView.setLayoutParams(unreadParams);
            this.unreadImageView.setImageResource(2131231276);
            this.unreadImageView.setColorFilter(ColorResourcesKt.getUnreadColor(context));
            // Ids are generated before any later rule refers to them, because addRule stores the
            // value getId returns at call time; an anchor without an id yet would be referenced as
            // View.NO_ID.
            this.unreadImageView.setId(View.generateViewId());
            contentLayout.addView(this.unreadImageView);

            // Shared size for the star and attachment icons and for the badge's minimum width and
            // height.
            int imageSize = DimenUtils.dpToPx(20,context);

            // Time text view
            this.timeTextView = TextViewFactoryKt.createCaptionView(context);
            this.timeTextView.setTextSize(14);
            RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(-2, -2);
            timeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The time is pinned to the top-right corner, and the sender text stops at its left
            // edge.
            timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.timeTextView.setPadding(margin, margin, margin, margin);
            this.timeTextView.setLayoutParams(timeParams);
            this.timeTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            this.timeTextView.setId(View.generateViewId());
            this.timeTextView.setMaxLines(1);
            contentLayout.addView(this.timeTextView);

            // Sender recipients text view
            this.senderRecipientsTextView = TextViewFactoryKt.createTitleView(context);
            RelativeLayout.LayoutParams senderParams = new RelativeLayout.LayoutParams(-2, -2);
            senderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The sender line fills the space between the unread icon and the time, and ends in an
            // ellipsis when it is too long for one line.
            senderParams.addRule(RelativeLayout.RIGHT_OF, this.unreadImageView.getId());
            senderParams.addRule(RelativeLayout.LEFT_OF, this.timeTextView.getId());
            this.senderRecipientsTextView.setPadding(margin, margin, margin, margin);
            this.senderRecipientsTextView.setLayoutParams(senderParams);
            this.senderRecipientsTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            this.senderRecipientsTextView.setTypeface(null, Typeface.BOLD);
            this.senderRecipientsTextView.setId(View.generateViewId());
            this.senderRecipientsTextView.setMaxLines(1);
            this.senderRecipientsTextView.setEllipsize(TextUtils.TruncateAt.END);
            contentLayout.addView(this.senderRecipientsTextView);

            // Starred image view
            this.starredImageView = new ImageView(context);
            RelativeLayout.LayoutParams starredParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            // The star sits directly under the unread icon, in the same left column.
            starredParams.addRule(RelativeLayout.BELOW, this.unreadImageView.getId());
            starredParams.addRule(RelativeLayout.ALIGN_LEFT, this.unreadImageView.getId());
            starredParams.topMargin = margin;
            starredParams.bottomMargin = margin;
            starredParams.rightMargin = margin;
            starredParams.leftMargin = margin;
            this.starredImageView.setLayoutParams(starredParams);
            this.starredImageView.setImageResource(2131231265);
            this.starredImageView.setColorFilter(ColorResourcesKt.getStarredColor(context));
            this.starredImageView.setId(View.generateViewId());
            contentLayout.addView(this.starredImageView);

            // Thread count text view
            this.threadCountTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams threadCountParams = new RelativeLayout.LayoutParams(-2, -2);
            // The badge is centred vertically on the right edge of the content area.
            threadCountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            threadCountParams.addRule(RelativeLayout.CENTER_VERTICAL);
            this.threadCountTextView.setLayoutParams(threadCountParams);
            this.threadCountTextView.setMinWidth(imageSize);
            this.threadCountTextView.setMinHeight(imageSize);
            this.threadCountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            this.threadCountTextView.setTextSize(14);
            // White text over the badge colour.
            this.threadCountTextView.setTextColor(-1);
            this.threadCountTextView.setId(View.generateViewId());
            this.threadCountTextView.setMaxLines(1);

            // A rounded rectangle filled with the badge colour forms the shape behind the count.
            this.threadCountTextView.setBackground(new DrawableBuilder()
                    .cornerRadius(DimenUtils.dpToPx(3, context))
                    .solidColor(String.valueOf(ColorResourcesKt.getBadgeColor(context)))
                    .build());

            contentLayout.addView(this.threadCountTextView);

            // second RelativeLayout start
            RelativeLayout boddyLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams boddyLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            boddyLayoutParams.addRule(RelativeLayout.BELOW, senderRecipientsTextView.getId());
            boddyLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, senderRecipientsTextView.getId());
            boddyLayoutParams.addRule(RelativeLayout.LEFT_OF, threadCountTextView.getId());
            boddyLayout.setLayoutParams(boddyLayoutParams);
            boddyLayout.setId(View.generateViewId());
            boddyLayout.setGravity(Gravity.LEFT);

            // Attachment image view
            this.attachmentImageView = new ImageView(context);
            RelativeLayout.LayoutParams attachmentParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            attachmentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            attachmentParams.topMargin = margin;
            attachmentParams.bottomMargin = margin;
            attachmentParams.rightMargin = margin;
            attachmentParams.leftMargin = margin;
            this.attachmentImageView.setLayoutParams(attachmentParams);
            this.attachmentImageView.setImageResource(2131230839);
            this.attachmentImageView.setColorFilter(ColorResourcesKt.getAttachmentColor(context));
            this.attachmentImageView.setId(View.generateViewId());
            boddyLayout.addView(this.attachmentImageView);

            // Subject text view
            this.subjectTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams subjectParams = new RelativeLayout.LayoutParams(-2, -2);
            // The subject ends before the attachment icon, so a long subject is cut with an
            // ellipsis rather than running under the icon.
            subjectParams.addRule(RelativeLayout.LEFT_OF, this.attachmentImageView.getId());
            this.subjectTextView.setLayoutParams(subjectParams);
            this.subjectTextView.setPadding(margin, margin, margin, margin);
            this.subjectTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            this.subjectTextView.setTextColor(ColorResourcesKt.getSubjectTextColor(context));
            this.subjectTextView.setId(View.generateViewId());
            this.subjectTextView.setMaxLines(1);
            this.subjectTextView.setEllipsize(TextUtils.TruncateAt.END);
            boddyLayout.addView(this.subjectTextView);
            // The subject row joins the content only after its own children are set up; the body
            // view below anchors to its id.
            contentLayout.addView(boddyLayout);

            //  Body text view
            this.bodyTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(-2, -2);
            // The body snippet goes under the subject row, left-aligned with it, on one ellipsised
            // line.
            bodyParams.addRule(RelativeLayout.BELOW, boddyLayout.getId());
            bodyParams.addRule(RelativeLayout.ALIGN_LEFT, boddyLayout.getId());
            this.bodyTextView.setPadding(margin, margin, margin, margin);
            this.bodyTextView.setLayoutParams(bodyParams);
            this.bodyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            this.bodyTextView.setId(View.generateViewId());
            this.bodyTextView.setMaxLines(1);
            this.bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
            contentLayout.addView(this.bodyTextView);

            // Sets the content area's themed background, which sits inside the white front view.
            ThemeBackgroundKt.setSecondaryBackground(contentLayout, context);
            // Add content layout to front view
            this.frontView.addView(contentLayout);

            // Add front view to main layout
            addView(this.frontView);
        }

        /**
         * These getters give bind and EmailRowHolder direct references, avoiding view lookups by
         * id.
         */
        public final ImageView getAttachmentImageView() {
            return this.attachmentImageView;
        }

        public final FrameLayout getBackgroundLeftView() {
            return this.backgroundLeftView;
        }

        public final FrameLayout getBackgroundRightView() {
            return this.backgroundRightView;
        }

        public final TextView getBodyTextView() {
            return this.bodyTextView;
        }

        public final FrameLayout getFrontView() {
            return this.frontView;
        }

        public final TextView getSenderRecipientsTextView() {
            return this.senderRecipientsTextView;
        }

        public final ImageView getStarredImageView() {
            return this.starredImageView;
        }

        public final TextView getSubjectTextView() {
            return this.subjectTextView;
        }

        public final TextView getThreadCountTextView() {
            return this.threadCountTextView;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        public final ImageView getUnreadImageView() {
            return this.unreadImageView;
        }
    }

    /**
     * Keeps the typed EmailRowLayout so bind can reach its views, and tells the adapter which
     * views take part in swipes.
     */
    public static final class EmailRowHolder extends FlexibleViewHolder {

        private final EmailRowLayout layout;

        public EmailRowHolder(EmailRowLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final EmailRowLayout getLayout() { return this.layout; }

        /**
         * The adapter's swipe handling slides the front view and reveals the rear view for the
         * swipe direction; left and right each have their own background.
         */
        @Override
        public View getRearLeftView() { return getLayout().getBackgroundLeftView();}

        @Override
        public View getRearRightView() { return getLayout().getBackgroundRightView();}

        @Override
        public View getFrontView() { return getLayout().getFrontView();}
    }
}
