/*
 * Shows one approver's response as a sectioned FlexibleAdapter row: a status icon, then the name
 * and user ID stacked beside it. bindItem fills the texts and tints the icon through statusColor,
 * which maps APPROVED, DENIED and PENDING to separate colors. The icon image is the checkmark set
 * at construction and is never changed, so only its tint tells the statuses apart.
 * createViewHolder builds ResponseLayout in code, and equals and hashCode both depend only on the
 * response.
 */
package app.approval.ui;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.module.HeaderItem;
import com.mitanex.mitanex.module.user.approval.changes.ApproverResponse;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;

public final class ResponseItem extends AbstractSectionableItem {
    /**
     * Supplies both the approver and the status. hashCode calls it directly, so it must be
     * non-null there.
     */
    private final ApproverResponse response;

    public ResponseItem(HeaderItem header, ApproverResponse response) {
        super(header);
        this.response = response;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_container;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ResponseItem)) {
            return false;
        }
        return Intrinsics.areEqual(((ResponseItem) object).response, response);
    }

    @Override
    public int hashCode() {
        // Delegating to the response keeps hashCode consistent with equals, which compares only
        // the response.
        return response.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List payload) {
        bindItem(itemAdapter, (ResponseHolder) holder, i, payload);
    }

    public void bindItem(FlexibleAdapter adapter, ResponseHolder holder, int i, List payload) {
        View view;
        Context context;
        // Binding is skipped when the holder, its layout or the layout's Context is missing. The
        // assignment inside the condition keeps the layout for the context lookup.
        if (holder != null && (view = holder.getLayout()) != null) {
            context = view.getContext();
        } else {
            context = null;
        }
        if (context == null) {
            return;
        }

        // Only the texts and the icon tint change per bind; the icon resource is never reset.
        holder.getLayout().getDisplayNameTextView().setText(response.getApprover().getDisplayName());
        holder.getLayout().getEmailTextView().setText(response.getApprover().getUserID());

        // For example, a PENDING response tints the checkmark with the pending color and a DENIED
        // one with Color.RED.
        holder.getLayout().getStatusImageView().setColorFilter(statusColor(response.getResponse(), context));
    }

    private int statusColor(ApproverResponse.ResponseStatus responseStatus, Context context) {
        // A null status throws NullPointerException at the switch. The default case is reached
        // only by a constant not listed here.
        switch (responseStatus) {
            case APPROVED:
                return ColorResourcesKt.getActionColor(context);
            case DENIED:
                return Color.RED;
            case PENDING:
                return ColorResourcesKt.getPendingColor(context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public ResponseHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
        // The adapter's view is used only for its Context; the row is built in code.
        Context context = view.getContext();
        ResponseLayout layout = new ResponseLayout(context);
        return new ResponseHolder(layout, itemAdapter);
    }

    public static final class ResponseHolder extends FlexibleViewHolder {
        private final ResponseLayout layout;

        public ResponseHolder(ResponseLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public ResponseLayout getLayout() {
            return this.layout;
        }
    }
    public static final class ResponseLayout extends LinearLayout {
        private final TextView displayNameTextView;
        private final TextView emailTextView;
        private final ImageView statusImageView;

        public ResponseLayout(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            // A LinearLayout's default horizontal orientation places the icon, the spacer and the
            // text column left to right.
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            int dp = DimenUtils.dpToPx(10, context);
            // Padding is twice dpToPx(10) on the sides and once on the top and bottom.
            setPadding(dp * 2, dp, dp * 2, dp);

            ImageView icon = new ImageView(context);
            int iconSize = DimenUtils.dpToPx(20, context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            // Gravity 16 is CENTER_VERTICAL, which centres the dpToPx(20) square icon against the
            // taller text column.
            iconParams.gravity = 16;
            icon.setLayoutParams(iconParams);
            icon.setImageResource(R.drawable.ic_circle_checkmark);
            addView(icon);
            this.statusImageView = icon;

            // SpacerFactory, called with 10, adds a gap between the icon and the texts.
            addView(SpacerFactory.create(10, context));

            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            // These params are built but never applied to the container
            LinearLayout.LayoutParams textContainerParams = new LinearLayout.LayoutParams(-1, -2);
            textContainerParams.gravity = Gravity.CENTER_VERTICAL;
            addView(textContainer);

            TextView displayNameTextView = TextViewFactoryKt.createTitleView(context);
            displayNameTextView.setTextAlignment(5);
            textContainer.addView(displayNameTextView);
            this.displayNameTextView = displayNameTextView;

            TextView emailTextView = TextViewFactoryKt.createBodyView(context);
            // Both lines use alignment 5, TEXT_ALIGNMENT_VIEW_START. The ID lines in the other
            // rows use 2 instead.
            emailTextView.setTextAlignment(5);
            textContainer.addView(emailTextView);
            this.emailTextView = emailTextView;
        }

        public TextView getDisplayNameTextView() {
            return this.displayNameTextView;
        }

        public TextView getEmailTextView() {
            return this.emailTextView;
        }

        public ImageView getStatusImageView() {
            return this.statusImageView;
        }
    }
}
