/*
 * List item that holds the accept and reject buttons of the invite screen. createViewHolder builds
 * an InviteButtonsView in code and wraps it in an InviteViewHolder, and bindHolder attaches this
 * item's two click listeners to that view's buttons. The item carries no displayed data, so
 * equality and hash ignore the handlers.
 */
package app.drive.invite;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;

/**
 * Item containing the accept and reject buttons.
 *
 * @param acceptHandler Handler for the accept click event
 * @param rejectHandler Handler for the reject click event
 */
public final class ShareInviteItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Runs when the accept button is clicked. If it is null, binding clears any listener the
     * button had.
     */
    private final View.OnClickListener acceptHandler;
    private final View.OnClickListener rejectHandler;

    public ShareInviteItem(View.OnClickListener acceptHandler, View.OnClickListener rejectHandler) {
        this.acceptHandler = acceptHandler;
        this.rejectHandler = rejectHandler;
    }

    @Override
    public int getLayoutRes()
    {
        // Same value as KeyValueItem and FolderItem return, so getLayoutRes() does not tell these item kinds
        // apart.
        return 2131493011;
    }

    @Override
    public int getItemViewType()
    {
        // Hashing the class name keeps this item's view type apart from the other items, which
        // share its layout resource id.
        return this.getClass().toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof ShareInviteItem)) {
            return false;
        }
        // Any two ShareInviteItems are equal whatever handlers they hold, so anything that
        // compares items by equals treats a new instance with new handlers as the same item.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant for the class, which matches equals returning true for every pair
        // of instances.
        return ShareInviteItem.class.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder must be the InviteViewHolder built by createViewHolder(); any other holder type throws
        // ClassCastException.
        bindHolder(adapter, (InviteViewHolder) holder, position, payloads);
    }

    public void bindHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, InviteViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Listeners are set on every bind, so a recycled holder always calls this item's handlers
        // and never a previous item's.
        holder.getLayout().getAcceptButton().setOnClickListener(this.acceptHandler);
        holder.getLayout().getRejectButton().setOnClickListener(this.rejectHandler);
    }

    @Override
    public InviteViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // The passed view is used only for its context; the holder wraps a new InviteButtonsView.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        InviteButtonsView layout = new InviteButtonsView(context);
        return new InviteViewHolder(layout, adapter);
    }

    public static final class InviteButtonsView extends LinearLayout {
        private final Button acceptButton;

        private final Button rejectButton;

        public InviteButtonsView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            // Padding is 30 on the left and right and 15 on the top and bottom, each via
            // DimenUtils.toPx. The -1 and -2 below are MATCH_PARENT and WRAP_CONTENT.
            int padding = DimenUtils.toPx(15, context);
            int paddingSides = DimenUtils.toPx(30, context);

            setPadding(paddingSides, padding, paddingSides, padding);
            setLayoutParams(new LayoutParams(-1, -2));
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);


            // This becomes the accept button. It is added before the reject button, so in the
            // vertical layout it sits on top.
            Button secondsCountEditText = new Button(context);
            secondsCountEditText.setText("Accept Shared Folder");
            // PorterDuff MULTIPLY multiplies the default button background by this color, which
            // tints it; the text is set to white.
            secondsCountEditText.getBackground().setColorFilter(ColorResourcesKt.getColorForId2131100342(context), PorterDuff.Mode.MULTIPLY);
            secondsCountEditText.setTextColor(Color.WHITE);
            addView(secondsCountEditText);
            this.acceptButton = secondsCountEditText;

            this.rejectButton = new Button(context);
            this.rejectButton.setText("Reject");
            // The reject button keeps its default background and uses the accept button's tint
            // color for its text.
            this.rejectButton.setTextColor(ColorResourcesKt.getColorForId2131100342(context));
            this.addView(this.rejectButton);
        }

        public final Button getAcceptButton() {
            return this.acceptButton;
        }

        public final Button getRejectButton() {
            return this.rejectButton;
        }
    }

    public static final class InviteViewHolder extends FlexibleViewHolder {
        private final InviteButtonsView layout;

        public InviteViewHolder(InviteButtonsView layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View) layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.layout = layout;
        }

        public final InviteButtonsView getLayout() {
            return this.layout;
        }
    }
}
