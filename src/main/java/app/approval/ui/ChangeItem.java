/*
 * Shows one proposed member change as a sectioned FlexibleAdapter row. The approver's name and
 * user ID appear on the left and a change label appears on the right. bindItem passes
 * change.getChange() to toChangeLabel for the label and to changeColor for all three texts, so the
 * kind of change colors the whole row. createViewHolder builds ChangeItemLayout in code, using the
 * adapter's view only for its Context.
 */
package app.approval.ui;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.module.HeaderItem;
import com.mitanex.mitanex.module.user.approval.changes.ProposedMemberChange;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

public final class ChangeItem extends AbstractSectionableItem {
    /**
     * Holds both the approver shown and the change type; equals compares this object as a whole.
     */
    private final ProposedMemberChange change;

    public ChangeItem(HeaderItem header, ProposedMemberChange change) {
        super(header);
        this.change = change;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_container;
    }

    @Override
    public int getItemViewType() {
        // A per-class view type, taken from the hash of the class name, keeps the holder cast in
        // bindViewHolder valid.
        return ChangeItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ChangeItem)) {
            return false;
        }
        // Changes are compared null-safely; the header is not compared.
        return Intrinsics.areEqual(((ChangeItem) object).change, change);
    }

    @Override
    public ChangeItemHolder createViewHolder(View view, FlexibleAdapter adapter) {
        final Context context = view.getContext();
        ChangeItemLayout layout = new ChangeItemLayout(context);
        return new ChangeItemHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List payload) {
        bindItem(itemAdapter, (ChangeItemHolder) holder, i, payload);
    }

    public void bindItem(FlexibleAdapter adapter, ChangeItemHolder holder, int i, List payloads) {
        Context context = holder.getLayout().getContext();

        // All three texts get the same color. For example, a REMOVED change shows the name, the
        // user ID and "Removed", all in Color.RED. A NONE change shows black text and an empty
        // label.
        holder.getLayout().getDisplayNameTextView().setText(change.getApprover().getDisplayName());
        holder.getLayout().getDisplayNameTextView().setTextColor(changeColor(change.getChange(), context));

        holder.getLayout().getEmailTextView().setText(change.getApprover().getUserID());
        holder.getLayout().getEmailTextView().setTextColor(changeColor(change.getChange(), context));

        holder.getLayout().getChangeTextView().setText(toChangeLabel(change.getChange()));
        holder.getLayout().getChangeTextView().setTextColor(changeColor(change.getChange(), context));
    }

    private String toChangeLabel(ProposedMemberChange.MemberChangeType type) {
        // A Java switch on a null enum throws NullPointerException before any case runs. The
        // default case fires only for a constant not listed here, and binding then fails with
        // NoWhenBranchMatchedException.
        switch (type) {
            case ADDED:
                return "Added";
            case REMOVED:
                return "Removed";
            // NONE yields an empty label, so the right side shows no text.
            case NONE:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * ADDED uses a color looked up from the context through ColorResourcesKt. REMOVED and NONE use
     * fixed platform colors, so only ADDED depends on the context.
     */
    private int changeColor(ProposedMemberChange.MemberChangeType type, Context context) {
        switch (type) {
            case ADDED:
                return ColorResourcesKt.getAddedColor(context);
            case REMOVED:
                return Color.RED;
            case NONE:
                return Color.BLACK;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class ChangeItemHolder extends FlexibleViewHolder {
        private final ChangeItemLayout layout;

        public ChangeItemHolder(ChangeItemLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public ChangeItemLayout getLayout() {
            return this.layout;
        }
    }
    public static final class ChangeItemLayout extends RelativeLayout {
        private final TextView changeTextView;
        private final TextView displayNameTextView;
        private final TextView emailTextView;

        public ChangeItemLayout(Context context) {
            super(context);
            int dp = DimenUtils.dpToPx(10, context);
            // Padding is twice dpToPx(10) on the sides and once on the top and bottom. The row
            // fills the width (-1) and wraps its height (-2).
            setPadding(dp * 2, dp, dp * 2, dp);
            setBackgroundColor(Color.WHITE);
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams textContainerParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 9, ALIGN_PARENT_LEFT, keeps the name and ID column at the left edge.
            textContainerParams.addRule(9);
            textContainer.setLayoutParams(textContainerParams);

            TextView displayNameTextView = TextViewFactoryKt.createTitleView(context);
            // Alignment 5 is TEXT_ALIGNMENT_VIEW_START; the 2 on the ID line is
            // TEXT_ALIGNMENT_TEXT_START.
            displayNameTextView.setTextAlignment(5);
            textContainer.addView(displayNameTextView);
            this.displayNameTextView = displayNameTextView;

            TextView emailTextView = TextViewFactoryKt.createBodyView(context);
            emailTextView.setTextAlignment(2);
            textContainer.addView(emailTextView);
            this.emailTextView = emailTextView;

            addView(textContainer);

            TextView changeTextView = TextViewFactoryKt.createCaptionView(context);
            RelativeLayout.LayoutParams changeTextParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 11 and 15 pin the label to the right edge, vertically centred, opposite the
            // text column.
            changeTextParams.addRule(11);
            changeTextParams.addRule(15);
            changeTextView.setLayoutParams(changeTextParams);
            addView(changeTextView);
            this.changeTextView = changeTextView;
        }

        public TextView getChangeTextView() {
            return this.changeTextView;
        }

        public TextView getDisplayNameTextView() {
            return this.displayNameTextView;
        }

        public TextView getEmailTextView() {
            return this.emailTextView;
        }
    }
}
