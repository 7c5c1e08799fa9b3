/*
 * Shows one ApproverDisplayData as a flat, unsectioned FlexibleAdapter row with a status icon, an
 * email and a Start button. The whole row depends on approver.getHasShard(). When it is true, the
 * row shows a checkmark tinted with the checked color and hides the button. When it is false, the
 * row shows a muted close icon and shows the button. createViewHolder builds
 * AvailableApproverLayout in code, bindItem fills it, and a tap on Start passes the bound approver
 * to onButtonTapped so the caller learns which row was chosen.
 */
package app.approval.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;

import java.util.List;

import app.recovery.ApproverDisplayData;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class AvailableApproverItem extends AbstractFlexibleItem {
    private final ApproverDisplayData approver;
    /**
     * Called with the approver when Start is tapped. onStartClick invokes it without a null check,
     * so it must be non-null.
     */
    private final Function1 onButtonTapped;

    public AvailableApproverItem(ApproverDisplayData approver, Function1 onButtonTapped) {
        this.approver = approver;
        this.onButtonTapped = onButtonTapped;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_container;
    }

    @Override
    public int getItemViewType() {
        // Hashing the class name gives this row its own view type, which keeps the cast in
        // bindViewHolder matched to AvailableApproverHolder.
        return AvailableApproverItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AvailableApproverItem)) {
            return false;
        }
        // Equality uses only the approver, compared null-safely; the callback does not take part.
        return Intrinsics.areEqual(approver, ((AvailableApproverItem) object).approver);
    }

    @Override
    public AvailableApproverHolder createViewHolder(View view, FlexibleAdapter adapter) {
        final Context context = view.getContext();
        AvailableApproverLayout layout = new AvailableApproverLayout(context);
        return new AvailableApproverHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List payload) {
        bindItem(itemAdapter, (AvailableApproverHolder) holder, i, payload);
    }

    public void bindItem(FlexibleAdapter adapter, AvailableApproverHolder holder, int i, List payloads) {
        Context context = holder.getLayout().getContext();

        // The icon, its tint and the button visibility all read getHasShard, so the three stay in
        // step. For example, hasShard true gives ic_circle_checkmark, the checked color and a GONE
        // Start button.
        holder.getLayout().getIconView().setImageResource(approver.getHasShard() ? R.drawable.ic_circle_checkmark : R.drawable.ic_circle_close);
        holder.getLayout().getIconView().setColorFilter(approver.getHasShard() ? ColorResourcesKt.getCheckedColor(context) : ColorResourcesKt.getMutedColor(context));
        holder.getLayout().getEmailTextView().setText(approver.getEmail());

        // Visibility is set on both branches at each bind, because a recycled holder may still
        // show the previous approver's state.
        holder.getLayout().getStartButton().setVisibility(approver.getHasShard() ? View.GONE : View.VISIBLE);
        // The listener is reset on each bind so Start reports the approver bound last to this
        // holder. It is attached even while the button is GONE.
        holder.getLayout().getStartButton().setOnClickListener(view -> onStartClick(AvailableApproverItem.this, view));
    }

    private static void onStartClick(AvailableApproverItem item, View view) {
        item.onButtonTapped.invoke(item.approver);
    }

    public static final class AvailableApproverHolder extends FlexibleViewHolder {
        private final AvailableApproverLayout layout;

        public AvailableApproverHolder(AvailableApproverLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public AvailableApproverLayout getLayout() {
            return this.layout;
        }
    }
    public static final class AvailableApproverLayout extends RelativeLayout {
        private final TextView emailTextView;
        private final ImageView iconView;
        private final Button startButton;

        public AvailableApproverLayout(Context context) {
            super(context);
            // This row sets no outer padding. Spacing comes from the icon's padding and the
            // email's padding, both dpToPx(15).
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            int dp = DimenUtils.dpToPx(15, context);

            ImageView iconView = new ImageView(context);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 15 is CENTER_VERTICAL and rule 9 is ALIGN_PARENT_LEFT.
            iconParams.addRule(15);
            iconParams.addRule(9);
            iconView.setLayoutParams(iconParams);
            // The id must be set before the email's rule below reads getId(). Otherwise the rule
            // would point at no view.
            iconView.setId(View.generateViewId());
            iconView.setPadding(dp, dp, dp, dp);
            addView(iconView);
            this.iconView = iconView;

            TextView emailTextView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 1 is RIGHT_OF, so the email starts just past the icon and is vertically
            // centred.
            emailParams.addRule(1, iconView.getId());
            emailParams.addRule(15);
            emailTextView.setLayoutParams(emailParams);
            emailTextView.setId(View.generateViewId());
            emailTextView.setTextColor(ColorResourcesKt.getEmailTextColor(context));
            // The email has no left padding because the icon's right padding already separates the
            // two views.
            emailTextView.setPadding(0, dp, dp, dp);
            addView(emailTextView);
            this.emailTextView = emailTextView;

            Button startButton = new Button(context);
            // Height -1 makes the button as tall as the row. Rules 11 and 15 pin it to the right
            // edge and centre it vertically.
            RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(-2, -1);
            startParams.addRule(11);
            startParams.addRule(15);
            startButton.setTextColor(ColorResourcesKt.getActionColor(context));
            startButton.setText("Start");
            startButton.setAllCaps(false);
            ThemeBackgroundKt.setSecondaryBackground(startButton, context);
            startButton.setLayoutParams(startParams);
            // Style 1 is Typeface.BOLD. A null typeface makes Android use its default family in
            // that style.
            startButton.setTypeface(null, 1);
            addView(startButton);
            this.startButton = startButton;
        }

        public TextView getEmailTextView() {
            return this.emailTextView;
        }

        public ImageView getIconView() {
            return this.iconView;
        }

        public Button getStartButton() {
            return this.startButton;
        }
    }
}
