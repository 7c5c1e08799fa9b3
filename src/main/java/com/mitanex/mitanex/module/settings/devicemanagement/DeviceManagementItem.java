/*
 * Represents one device row in a FlexibleAdapter-backed RecyclerView list: it holds a device's id,
 * name, status, optional icon and an action callback. createViewHolder wraps a DeviceItemLayout
 * built in code in a DeviceItemViewHolder, and bind then fills in the name, status label, status
 * color and icon and hooks the actions button to the callback. For the adapter, identity rests on
 * the device id alone, and every instance reports the same view type.
 */
package com.mitanex.mitanex.module.settings.devicemanagement;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

public final class DeviceManagementItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    /**
     * iconRes may be null, which bind shows as a transparent image; the other four arguments must
     * be non-null.
     */
    public DeviceManagementItem(String id, String name, DeviceStatus type, Integer iconRes, kotlin.jvm.functions.Function0 actionHandler) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");

        this.deviceId = id;
        this.deviceName = name;
        this.status = type;
        this.iconRes = iconRes;
        this.actionHandler = actionHandler;
    }

    /**
     * Ignores the clicked view and runs the handler supplied at construction with no arguments,
     * discarding its result.
     */
    private static void onActionsClick(DeviceManagementItem item, View view) {
        item.actionHandler.invoke();
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    public enum DeviceStatus {
        CURRENT_DEVICE,
        ACTIVE,
        LOCKED,
        ADMIN_LOCKED;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        /**
         * Fixed English labels for the status text; the default branch throws, so a constant added
         * without a case fails when its item is bound.
         */
        public final String getLabel() {
            String label;
            switch (this) {
                case CURRENT_DEVICE:
                    label = "Current Device";
                    break;
                case ACTIVE:
                    label = "Active";
                    break;
                case LOCKED:
                    label = "Locked";
                    break;
                case ADMIN_LOCKED:
                    label = "Locked by Admin";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return label;
        }

        /**
         * Current and active devices take colors looked up from the context, while both locked
         * states share one fixed color literal.
         */
        public final int getColor(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int color;
            switch (this) {
                case CURRENT_DEVICE:
                    color = ColorResourcesKt.getCurrentDeviceColor(context);
                    break;
                case ACTIVE:
                    color = ColorResourcesKt.getActiveColor(context);
                    break;
                case LOCKED:
                case ADMIN_LOCKED:
                    color = -3355444;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return color;
        }
    }

    @Override
    public boolean equals(Object obj) {
        DeviceManagementItem other;
        if (obj instanceof DeviceManagementItem) {
            other = (DeviceManagementItem) obj;
        } else {
            other = null;
        }

        if (other == null) {
            return false;
        } else {
            return Intrinsics.areEqual(other.deviceId, this.deviceId);
        }
    }

    @Override
    public int hashCode() {
        return this.deviceId.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast assumes the holder came from createViewHolder; any other holder type throws
        // ClassCastException.
        bind(adapter, (DeviceItemViewHolder) holder, position, payloads);
    }

    @Override
    public int getItemViewType() {
        // Hashes the class's string form, so every DeviceManagementItem reports one shared view
        // type and rows can reuse each other's holders.
        return DeviceManagementItem.class.toString().hashCode();
    }

    /**
     * Position and payloads are not read; each bind rewrites all four child views from this item's
     * fields, so a recycled holder keeps nothing from its previous item.
     */
    public void bind(eu.davidea.flexibleadapter.FlexibleAdapter adapter, DeviceItemViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getLayout().getNameTextView().setText(this.deviceName);
        holder.getLayout().getStatusTextView().setText(this.status.getLabel());
        TextView statusTextView = holder.getLayout().getStatusTextView();
        DeviceStatus status = this.status;
        Context context = holder.getLayout().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        statusTextView.setTextColor(status.getColor(context));

        ImageView iconView = holder.getLayout().getIconView();
        Integer iconRes = this.iconRes;
        // Setting transparent when there is no icon clears any image left on a recycled holder.
        if (iconRes != null) {
            iconView.setImageResource(iconRes.intValue());
        } else {
            iconView.setImageResource(android.R.color.transparent);
        }

        // Each bind replaces the previous listener, so the button always invokes the handler of
        // the item currently bound.
        holder.getLayout().getActionsButton().setOnClickListener((view) -> onActionsClick(this, view));
    }

    @Override
    public DeviceItemViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // Only the context of the passed view is used; the row view is built anew here.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        return new DeviceItemViewHolder(new DeviceItemLayout(context), adapter);
    }

    /**
     * Row view built in code, holding the four child views that bind fills; the constructor
     * creates them, gives them ids and positions them with RelativeLayout rules.
     */
    public static final class DeviceItemLayout extends RelativeLayout {
        private final TextView nameTextView;
        private final TextView statusTextView;
        private final ImageView iconView;
        private final ImageButton actionsButton;

        public DeviceItemLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            this.nameTextView = TextViewFactoryKt.createTitleView(context);
            this.statusTextView = TextViewFactoryKt.createBodyView(context);
            this.iconView = new ImageView(context);
            this.actionsButton = new ImageButton(context);
            // One 16dp value converted to pixels serves both as the row's padding on all sides and
            // as each text view's left padding.
            int padding = DimenUtils.dpToPx(16, context);
            this.setLayoutParams(new LayoutParams(-1, -2));
            this.setGravity(16);
            this.setPaddingRelative(padding, padding, padding, padding);
            this.setBackgroundColor(-1);
            // Ids are generated before any layout params are built because the rules below refer
            // to siblings by id, including the actions button before it is added.
            this.nameTextView.setId(View.generateViewId());
            this.statusTextView.setId(View.generateViewId());
            this.iconView.setId(View.generateViewId());
            this.actionsButton.setId(View.generateViewId());
            int iconSize = DimenUtils.dpToPx(24, context);
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.addRule(20);
            params.addRule(15);

            this.iconView.setLayoutParams(params);
            // The tint applies to any image set on the icon in bind.
            this.iconView.setColorFilter(ColorResourcesKt.getIconColor(context));
            this.addView((View)this.iconView);
            params = new LayoutParams(-2, -2);
            // The name's position depends on the ids of both the icon and the actions button.
            params.addRule(1, this.iconView.getId());
            params.addRule(0, this.actionsButton.getId());
            params.addRule(10);

            this.nameTextView.setLayoutParams(params);
            this.nameTextView.setPadding(padding, 0, 0, 0);
            this.addView((View)this.nameTextView);
            params = new LayoutParams(-2, -2);
            // The status view is placed by the name view's id, so it follows the name.
            params.addRule(5, this.nameTextView.getId());
            params.addRule(3, this.nameTextView.getId());

            this.statusTextView.setLayoutParams(params);
            this.statusTextView.setPadding(padding, 0, 0, 0);
            this.addView((View)this.statusTextView);
            params = new LayoutParams(-2, -2);
            params.addRule(21);
            params.addRule(15);

            this.actionsButton.setLayoutParams(params);
            this.actionsButton.setBackgroundColor(0);
            this.actionsButton.setImageResource(2131231035);
            // The actions icon is tinted with a color parsed from a hex string.
            this.actionsButton.setColorFilter(Color.parseColor("#c7cfd6"));
            this.addView((View)this.actionsButton);
        }

        public final ImageButton getActionsButton() {
            return this.actionsButton;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        public final TextView getStatusTextView() {
            return this.statusTextView;
        }
    }

    public static final class DeviceItemViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Keeps the typed layout so bind can reach the child views directly through its getters.
         */
        private final DeviceItemLayout layout;

        public DeviceItemViewHolder(DeviceItemLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final DeviceItemLayout getLayout() {
            return this.layout;
        }
    }

    private final String deviceId;
    private final String deviceName;
    private final DeviceStatus status;

    private final Integer iconRes;

    private final kotlin.jvm.functions.Function0 actionHandler;
}
