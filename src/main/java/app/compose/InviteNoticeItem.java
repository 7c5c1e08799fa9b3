/*
 * Shows a notice row in a FlexibleAdapter list telling the user how many recipients will be
 * invited to join. As with the warning row, createViewHolder builds the layout in code, here with
 * a tinted icon followed by a text view. bindInvite writes a sentence built from the count fixed
 * at construction. Any two instances compare equal and share one view type.
 */
package app.compose;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// indicates to the user that invites will be sent to recipients
// not using the app
public final class InviteNoticeItem extends AbstractFlexibleItem {
    /**
     * Set once at construction; the text changes only when a new item is built with another count.
     */
    private final int recipientCount;
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Hashed once, when the class loads, from the companion's Kotlin class name.
     */
    private static final int viewTypeKey = Reflection.getOrCreateKotlinClass(companion.getClass()).toString().hashCode();

    public static final class InviteLayout extends LinearLayout {
        private final TextView inviteTextView;

        public InviteLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            this.inviteTextView = TextViewFactoryKt.createBodyView(context);
            setLayoutParams(new LayoutParams(-1, -2));
            setGravity(16);
            setOrientation(HORIZONTAL);
            setBackgroundColor(ColorResourcesKt.getColorForId2131100341(context));
            int va = DimenUtils.toPx(8, context);
            setPadding(va, va, va, va);
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new LayoutParams(-2, -2));
            iv.setColorFilter(ColorResourcesKt.getColorForId2131100342(context));
            iv.setImageResource(2131231234);
            // The icon is added before the text view, so in this horizontal row it comes first, on
            // the left.
            addView(iv);
            this.inviteTextView.setTextColor(ColorResourcesKt.getColorForId2131100327(context));
            LayoutParams tvl = new LayoutParams(-2, -2);
            // The gap between icon and text is twice the padding; with va = 16 px the text starts
            // 32 px after the icon.
            tvl.leftMargin = va * 2;
            this.inviteTextView.setLayoutParams(tvl);
            addView(this.inviteTextView);
        }

        public final TextView getInviteTextView() {
            return this.inviteTextView;
        }
    }

    public static final class InviteHolder extends FlexibleViewHolder {
        private final InviteLayout layout;

        public InviteHolder(@NotNull InviteLayout layout, @NotNull FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.layout = layout;
        }

        @NotNull
        public final InviteLayout getLayout() {
            return this.layout;
        }
    }

    public InviteNoticeItem(int recipientCount) {
        super();
        this.recipientCount = recipientCount;
    }

    @LayoutRes
    public int getLayoutRes() {
        return 2131493011;
    }

    public boolean equals(@Nullable Object other) {
        // Equal to any other InviteNoticeItem, whatever its count.
        return other instanceof InviteNoticeItem;
    }

    public void bindViewHolder(@NotNull FlexibleAdapter adapter, @NotNull RecyclerView.ViewHolder holder, int position, @NotNull List payloads) {
        this.bindInvite(adapter, (InviteHolder)holder, position, payloads);
    }

    public int getItemViewType() {
        // One view type for every invite row, the hash of the class's string form.
        return InviteNoticeItem.class.toString().hashCode();
    }

    public void bindInvite(@NotNull FlexibleAdapter adapter, @NotNull InviteHolder holder, int position, @NotNull List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only exactly 1 takes the singular: 2 yields "2 recipients" and 0 yields "0 recipients".
        String rec = this.recipientCount == 1 ? "1 recipient" : this.recipientCount + " recipients";
        // The count phrase goes into a fixed sentence after "The ", so a count of 1 reads "The 1
        // recipient without ...".
        holder.getLayout().getInviteTextView().setText("The " + rec + " without a Quillcrest account will be invited to join.");
    }

    public @NotNull InviteHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        InviteLayout layout = new InviteLayout(context);
        return new InviteHolder(layout, adapter);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored; both constructors create the same empty companion.
            this();
        }

        private Companion() {

        }
    }
}
