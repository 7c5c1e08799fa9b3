/*
 * Shows one approver as a row in a sectioned FlexibleAdapter list, with a name, a user ID and an
 * optional close button. createViewHolder builds an ApproverLayout entirely in code and wraps it
 * in an ApproverHolder. bindItem later fills that holder's views from the approver held by this
 * item. The onClose callback controls the button: when it is null the button is hidden, otherwise
 * a tap runs it.
 */
package app.approval.ui;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.functions.Function0;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.module.HeaderItem;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class ApproverItem extends AbstractSectionableItem {
    private final ApprovalGroup.Approver approver;
    /**
     * May be null. A null value hides the close button in bindItem and makes onCloseClick do
     * nothing.
     */
    private final Function0 onClose;

    public ApproverItem(HeaderItem header, ApprovalGroup.Approver approver, Function0 onClose) {
        super(header);
        this.approver = approver;
        this.onClose = onClose;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_container;
    }

    @Override
    public int getItemViewType() {
        // The type comes from the hash of the class name string, so every ApproverItem shares one
        // view type that differs from the other row classes. The cast in bindViewHolder depends on
        // the adapter only pairing this item with holders made by this class.
        return ApproverItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ApproverItem)) {
            return false;
        }
        // Equality uses only the approver, compared null-safely. The header and onClose are
        // ignored, so two items for the same approver are equal even under different sections.
        return Intrinsics.areEqual(((ApproverItem) object).approver, approver);
    }

    @Override
    public ApproverHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The passed view is used only for its Context; the row itself is built in code.
        final Context context = view.getContext();
        ApproverLayout layout = new ApproverLayout(context);
        return new ApproverHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List payload) {
        bindItem(itemAdapter, (ApproverHolder) holder, i, payload);
    }

    public void bindItem(FlexibleAdapter adapter, ApproverHolder holder, int i, List payloads) {
        holder.getLayout().getDisplayNameTextView().setText(approver.getDisplayName());
        // The second line shows the approver's user ID.
        holder.getLayout().getEmailTextView().setText(approver.getUserID());

        // Visibility is set in both directions on every bind. Holders are recycled, so a row that
        // last had a button may now be bound to an item without onClose.
        holder.getLayout().getCloseButton().setVisibility(onClose == null ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind so that a tap on a recycled row reaches the item
        // bound last, not the one that first used this holder.
        holder.getLayout().getCloseButton().setOnClickListener(view -> onCloseClick(ApproverItem.this, view));
    }

    private static void onCloseClick(ApproverItem item, View view) {
        Function0 onClose = item.onClose;
        // This null check is needed because the listener is attached even while the button is
        // GONE.
        if (onClose != null) {
            onClose.invoke();
        }
    }

    public static final class ApproverHolder extends FlexibleViewHolder {
        private final ApproverLayout layout;

        public ApproverHolder(ApproverLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public ApproverLayout getLayout() {
            return this.layout;
        }
    }
    public static final class ApproverLayout extends RelativeLayout {
        private final TextView displayNameTextView;
        private final TextView emailTextView;
        private final ImageButton closeButton;

        public ApproverLayout(Context context) {
            super(context);
            // Padding is twice this value on the left and right and once on the top and bottom.
            // The row fills the parent's width (-1) and wraps its height (-2).
            int dp = DimenUtils.dpToPx(10, context);
            setPadding(dp * 2, dp, dp * 2, dp);
            setBackgroundColor(Color.WHITE);
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams textContainerParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT, so the text column sits at the left
            // edge.
            textContainerParams.addRule(9);
            textContainer.setLayoutParams(textContainerParams);

            TextView displayNameTextView = TextViewFactoryKt.createTitleView(context);
            // Alignment 5 is TEXT_ALIGNMENT_VIEW_START; the 2 used for the second line is
            // TEXT_ALIGNMENT_TEXT_START.
            displayNameTextView.setTextAlignment(5);
            textContainer.addView(displayNameTextView);
            this.displayNameTextView = displayNameTextView;

            TextView emailTextView = TextViewFactoryKt.createBodyView(context);
            emailTextView.setTextAlignment(2);
            textContainer.addView(emailTextView);
            this.emailTextView = emailTextView;

            addView(textContainer);

            ImageButton closeButton = new ImageButton(context);
            int buttonSize = DimenUtils.dpToPx(20, context);
            RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL. Together they place a
            // square button, dpToPx(20) on each side, centred against the right edge.
            closeButtonParams.addRule(11);
            closeButtonParams.addRule(15);
            closeButton.setLayoutParams(closeButtonParams);
            closeButton.setImageResource(R.drawable.ic_delete);
            closeButton.setColorFilter(ColorResourcesKt.getMutedColor(context));
            ThemeBackgroundKt.setPrimaryBackground(closeButton, context);
            addView(closeButton);
            this.closeButton = closeButton;
        }

        public ImageButton getCloseButton() {
            return this.closeButton;
        }

        public TextView getDisplayNameTextView() {
            return this.displayNameTextView;
        }

        public TextView getEmailTextView() {
            return this.emailTextView;
        }
    }
}
