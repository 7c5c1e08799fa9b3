/*
 * Shows a message summary row in a FlexibleAdapter list, with a date, a snippet, a "Draft" title
 * and a delete button. createViewHolder builds a MessageLayout entirely in code. Each bind writes
 * the date and snippet from the MessageDetail, routes a click on the row to tapHandler and routes
 * a click on the delete button to deleteHandler. The layout gives its children generated view ids
 * so its RelativeLayout rules can position them against one another. Equality rests on the message
 * identifier alone.
 */
package app.mail.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import email.thread.data.MessageDetail;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class MessageItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    private final MessageDetail displayData;
    private final Function0 tapHandler;
    /**
     * Called with no arguments when the delete button is clicked; a tap on the row goes to
     * tapHandler instead.
     */
    private final Function0 deleteHandler;

    public MessageItem(MessageDetail displayData, Function0 tapHandler, Function0 deleteHandler) {
        this.deleteHandler = deleteHandler;
        Intrinsics.checkNotNullParameter(displayData, "displayData");
        Intrinsics.checkNotNullParameter(tapHandler, "tapHandler");
        Intrinsics.checkNotNullParameter(deleteHandler, "deleteHandler");
        this.displayData = displayData;
        this.tapHandler = tapHandler;
    }

    /**
     * Static targets of the two click lambdas; the clicked view is ignored.
     */
    private static final void onDeleteMessage(MessageItem messageItem, View it) {
        Intrinsics.checkNotNullParameter(messageItem, "this$0");
        messageItem.deleteHandler.invoke();
    }

    private static final void onTapMessage(MessageItem messageItem, View it) {
        Intrinsics.checkNotNullParameter(messageItem, "this$0");
        messageItem.tapHandler.invoke();
    }

    /**
     * Only the time and snippet change per bind; the draft title was set once when the layout was
     * built and is left as it is.
     */
    public void bindMessage(eu.davidea.flexibleadapter.FlexibleAdapter adapter, MessageHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getLayout().getTimeTextView().setText(this.displayData.getDate());
        holder.getLayout().getSnippetTextView().setText(this.displayData.getSnippet());

        // The row listener goes on the outer layout. Both listeners are replaced on each bind so a
        // recycled holder calls the handlers of the item now bound.
        holder.getLayout().setOnClickListener(v -> onTapMessage(this, v));
        holder.getLayout().getDeleteButton().setOnClickListener(v -> onDeleteMessage(this, v));
    }

    @Override
    public MessageHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        MessageLayout layout = new MessageLayout(context);
        return new MessageHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindMessage(adapter, (MessageHolder) holder, position, payloads);
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageItem)) {
            return false;
        } else {
            String identifier = this.displayData.getIdentifier();
            MessageDetail otherData = ((MessageItem) other).displayData;
            String otherIdentifier = otherData.getIdentifier();
            return Intrinsics.areEqual(identifier, otherIdentifier);
        }
    }

    @Override
    public int getItemViewType() {
        return MessageItem.class.toString().hashCode();
    }

    /**
     * The outer layout holds two children: a padded container with the button and three text
     * lines, and a fixed-height spacer placed against it.
     */
    public static final class MessageLayout extends RelativeLayout {
        private final ImageButton deleteButton;
        private final TextView draftTextView;
        private final TextView snippetTextView;
        private final TextView timeTextView;

        public MessageLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            this.setBackgroundColor(0);
            this.setLayoutParams(new LayoutParams(-1, -2));
            RelativeLayout container = new RelativeLayout(context);
            int padding = SpacerFactory.getSpacing(context);
            container.setPadding(padding, padding, padding, padding);
            container.setBackgroundColor(-1);
            // Needs an id because the spacer's layout rule at the end of the constructor refers to
            // it.
            container.setId(View.generateViewId());
            this.addView((View) container);
            this.setGravity(3);
            int margin = 5;
            // Converts 5 dp to pixels for the current density; the result becomes the delete
            // button's left margin.
            margin = DimenUtils.dpToPx(margin, context);
            int buttonWH = 25;
            // The delete button is a square, 25 dp converted to pixels on each side.
            buttonWH = DimenUtils.dpToPx(buttonWH, context);

            this.deleteButton = new ImageButton(context);
            LayoutParams lp = new LayoutParams(buttonWH, buttonWH);
            lp.addRule(11);
            lp.addRule(15);
            lp.leftMargin = margin;
            this.deleteButton.setLayoutParams(lp);
            // Generated before the text views are created because each of their layout rules
            // refers to this id to position itself against the button.
            this.deleteButton.setId(View.generateViewId());
            this.deleteButton.setImageResource(2131230896);
            this.deleteButton.setColorFilter(ColorResourcesKt.getIconColor(context), PorterDuff.Mode.SRC_IN);
            ThemeBackgroundKt.setPrimaryBackground((View) this.deleteButton, context);
            container.addView((View) this.deleteButton);
            // Title-style text holding the literal "Draft", limited to one line and ellipsized at
            // the end when it runs out of room.
            this.draftTextView = TextViewFactoryKt.createTitleView(context);
            lp = new LayoutParams(-2, -2);
            lp.addRule(10);
            lp.addRule(9);
            lp.addRule(0, this.deleteButton.getId());
            this.draftTextView.setLayoutParams(lp);
            this.draftTextView.setTextAlignment(5);
            this.draftTextView.setId(View.generateViewId());
            this.draftTextView.setMaxLines(1);
            this.draftTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.draftTextView.setText("Draft");
            this.draftTextView.setTextColor(ColorResourcesKt.getDraftTextColor(context));
            container.addView((View) this.draftTextView);

            // Body-style line for the date, positioned by rules that refer to the draft title's id
            // and the button's id. It is limited to one line with end ellipsis and uses the
            // secondary text colour.
            this.timeTextView = TextViewFactoryKt.createBodyView(context);
            lp = new LayoutParams(-2, -2);
            lp.addRule(9);
            lp.addRule(3, this.draftTextView.getId());
            lp.addRule(0, this.deleteButton.getId());
            this.timeTextView.setLayoutParams(lp);
            this.timeTextView.setId(View.generateViewId());
            this.timeTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.timeTextView.setMaxLines(1);
            this.timeTextView.setTextColor(ColorResourcesKt.getSecondaryTextColor(context));
            container.addView((View) this.timeTextView);
            // Snippet line chained to the time line's id, just as the time line is chained to the
            // draft title's id.
            this.snippetTextView = TextViewFactoryKt.createBodyView(context);
            lp = new LayoutParams(-2, -2);
            lp.addRule(9);
            lp.addRule(3, this.timeTextView.getId());
            lp.addRule(0, this.deleteButton.getId());
            this.snippetTextView.setLayoutParams(lp);
            this.snippetTextView.setId(View.generateViewId());
            this.snippetTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.snippetTextView.setMaxLines(1);
            container.addView((View) this.snippetTextView);
            FrameLayout spacer = new FrameLayout(context);
            // 12 dp converted to pixels, positioned by the container's id, giving empty space
            // after each row.
            lp = new LayoutParams(-1, DimenUtils.dpToPx(12, context));
            lp.addRule(3, container.getId());
            spacer.setLayoutParams(lp);
            spacer.setBackgroundColor(0);
            this.addView((View) spacer);
        }

        public final ImageButton getDeleteButton() {
            return this.deleteButton;
        }

        /**
         * Exposed, but not used by bindMessage, which never changes the draft text.
         */
        public final TextView getDraftTextView() {
            return this.draftTextView;
        }

        public final TextView getSnippetTextView() {
            return this.snippetTextView;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }
    }

    /**
     * Keeps the typed MessageLayout so bindMessage can reach its views without casting the item
     * view.
     */
    public static final class MessageHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final MessageLayout messageLayout;

        public MessageHolder(MessageLayout messageLayout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View) messageLayout, adapter);
            Intrinsics.checkNotNullParameter(messageLayout, "messageLayout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.messageLayout = messageLayout;
        }

        public final MessageLayout getLayout() {
            return this.messageLayout;
        }
    }
}
