/*
 * Represents one pending shared-folder invitation as a FlexibleAdapter list row with accept and
 * reject buttons. createViewHolder builds the row view in code as an InvitationLayout and wraps it
 * in an InvitationViewHolder; bind then fills the name and description texts and attaches the two
 * click handlers this item was created with. Because holders are recycled across rows, all row
 * content and listeners are set in bind rather than in the layout. Equality looks only at the
 * displayed texts.
 */
package app.drive.share;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.flexible.BaseItem;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SharedFolderInvitationItem extends BaseItem {
    private final String name;
    private final String invitationDescription;
    /**
     * Supplied by the creator and attached on every bind; equals ignores both handlers.
     */
    private final View.OnClickListener acceptHandler;
    private final View.OnClickListener rejectHandler;

    public SharedFolderInvitationItem(String name, String invitationDescription, View.OnClickListener acceptHandler, View.OnClickListener rejectHandler) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(invitationDescription, "invitationDescription");
        Intrinsics.checkNotNullParameter(acceptHandler, "acceptHandler");
        Intrinsics.checkNotNullParameter(rejectHandler, "rejectHandler");
        this.name = name;
        this.invitationDescription = invitationDescription;
        this.acceptHandler = acceptHandler;
        this.rejectHandler = rejectHandler;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        // Items with the same name and description are equal even if their accept and reject
        // handlers differ, so the adapter treats them as the same row.
        if (other instanceof SharedFolderInvitationItem) {
            SharedFolderInvitationItem item = (SharedFolderInvitationItem)other;
            return Intrinsics.areEqual(this.name, item.name) && Intrinsics.areEqual(this.invitationDescription, item.invitationDescription);
        } else {
            return false;
        }
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // Payloads are passed through but bind does not read them, so a partial update still
        // rebinds every view. The cast expects the holder made by createViewHolder below; any
        // other holder type throws ClassCastException.
        this.bind(adapter, (InvitationViewHolder) viewHolder, position, payloads);
    }

    @Override
    public int getItemViewType() {
        // Derived from the class name string, so every instance of this item shares one view type
        // and can reuse another instance's holder.
        return SharedFolderInvitationItem.class.toString().hashCode();
    }

    public void bind(FlexibleAdapter adapter, InvitationViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every text and listener is overwritten here because a recycled holder still shows the
        // previous row's texts and handlers.
        holder.getLayout().getNameTextView().setText(this.name);
        holder.getLayout().getDescriptionTextView().setText(this.invitationDescription);
        holder.getLayout().getAcceptButton().setOnClickListener(this.acceptHandler);
        holder.getLayout().getRejectButton().setOnClickListener(this.rejectHandler);
    }

    @Override
    public InvitationViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each holder gets a fresh layout built in code from the parent view's context.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        SharedFolderInvitationItem.InvitationLayout layout = new SharedFolderInvitationItem.InvitationLayout(context);
        return new SharedFolderInvitationItem.InvitationViewHolder(layout, adapter);
    }

    public static final class InvitationViewHolder extends FlexibleViewHolder {
        private final SharedFolderInvitationItem.InvitationLayout layout;

        public InvitationViewHolder(SharedFolderInvitationItem.InvitationLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final SharedFolderInvitationItem.InvitationLayout getLayout() {
            return this.layout;
        }
    }

    public static final class InvitationLayout extends LinearLayout {
        private final TextView nameTextView;
        private final TextView descriptionTextView;
        private final Button acceptButton;
        private final Button rejectButton;

        public InvitationLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            // One padding value, converted to pixels by DimenUtils.toPx from 15, is applied on all
            // four sides.
            int padding = DimenUtils.toPx(15, context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and
            // wraps its content height.
            this.setLayoutParams(new LayoutParams(-1, -2));
            super.setPadding(padding, padding, padding, padding);
            super.setOrientation(LinearLayout.HORIZONTAL);

            ThemeBackgroundKt.setSecondaryBackground(this, context);

            // Left-hand icon tinted with the theme icon color; its right padding spaces it from
            // the text column.
            ImageView image = new ImageView(context);
            int rightMargin = DimenUtils.toPx(8, context);
            image.setLayoutParams(new LayoutParams(-2, -2));
            image.setImageResource(2131231038);
            image.setColorFilter(ColorResourcesKt.getIconColor(context));
            image.setPadding(0, 0, rightMargin, 0);
            this.addView((View)image);
            // Vertical column holding title, body and the button row, placed to the right of the
            // icon.
            LinearLayout content = new LinearLayout(context);
            LayoutParams layoutParams = new LayoutParams(-1, -2);
            content.setLayoutParams(layoutParams);
            content.setOrientation(LinearLayout.VERTICAL);
            this.addView((View)content);
            this.nameTextView = TextViewFactoryKt.createTitleView(context);
            this.nameTextView.setLayoutParams(new LayoutParams(-1, -2));
            content.addView((View)this.nameTextView);
            this.descriptionTextView = TextViewFactoryKt.createBodyView(context);
            this.descriptionTextView.setLayoutParams(new LayoutParams(-1, -2));
            content.addView((View)this.descriptionTextView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            content.addView((View)buttons);
            this.acceptButton = new Button(context);
            this.acceptButton.setText("Accept Shared Folder");
            // The accept button's default background is multiplied by the accent color, and its
            // text color is set to -1, which as an ARGB int is opaque white.
            Drawable background = this.acceptButton.getBackground();
            int drawableColorId = ColorResourcesKt.getAccentColor(context);
            background.setColorFilter(drawableColorId, PorterDuff.Mode.MULTIPLY);
            this.acceptButton.setTextColor(-1);
            buttons.addView((View)this.acceptButton);
            // The reject button keeps its default background and uses the accent color for its
            // text instead.
            this.rejectButton = new Button(context);
            this.rejectButton.setText("Reject");
            int textColorId = ColorResourcesKt.getAccentColor(context);
            this.rejectButton.setTextColor(textColorId);
            buttons.addView((View)this.rejectButton);
        }

        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        public final TextView getDescriptionTextView() {
            return this.descriptionTextView;
        }

        public final Button getAcceptButton() {
            return this.acceptButton;
        }

        public final Button getRejectButton() {
            return this.rejectButton;
        }
    }
}
