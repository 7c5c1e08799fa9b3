/*
 * List item that shows a caption line above a larger value line. createViewHolder builds a
 * KeyValueLayout from the parent view's context and wraps it in a KeyValueViewHolder, and
 * bindHolder writes the two stored strings into that layout's two text views. Equality and hash
 * combine both strings, so items with the same descriptor and the same value compare equal.
 */
package app.drive.invite;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

public final class KeyValueItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Caption text. Like value, it may be null, and equals and hashCode both accept that.
     */
    private final String descriptor;
    private final String value;

    public KeyValueItem(String descriptor, String value) {
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public int getLayoutRes()
    {
        return 2131493011;
    }

    @Override
    public int getItemViewType()
    {
        // Hashing the class name gives KeyValueItem its own view type, separate from FolderItem
        // and ShareInviteItem, even though all three return the same layout resource id.
        return this.getClass().toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof KeyValueItem)) {
            return false;
        }
        // Both fields must match, and Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.descriptor, ((KeyValueItem) o).descriptor) && Intrinsics.areEqual(this.value, ((KeyValueItem) o).value);
    }

    @Override
    public int hashCode() {
        // This uses the usual 31-based combination. A descriptor hash of 2 and a value hash of 3
        // give 31*2+3 = 65; a null field adds 0, so two null fields give 0.
        int result = this.descriptor != null ? this.descriptor.hashCode() : 0;
        return 31 * result + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder must be the KeyValueViewHolder built by createViewHolder(), or the cast throws
        // ClassCastException.
        bindHolder(adapter, (KeyValueViewHolder) holder, position, payloads);
    }

    public void bindHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, KeyValueViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Both text views are set on every bind, so a recycled holder never keeps text from an
        // earlier item.
        holder.getLayout().getDescriptorTextView().setText(this.descriptor);
        holder.getLayout().getValueTextView().setText(this.value);
    }

    @Override
    public KeyValueViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // The passed view is used only for its context; the holder wraps a new layout built in
        // code.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        KeyValueLayout layout = new KeyValueLayout(context);
        return new KeyValueViewHolder(layout, adapter);
    }

    public static final class KeyValueLayout extends LinearLayout {
        private final TextView descriptorTextView;

        private final TextView valueTextView;

        public KeyValueLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            // A single value, 15 converted by DimenUtils.toPx, pads all four sides.
            int padding = DimenUtils.toPx(15, context);

            setPadding(padding, padding, padding, padding);
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT: the layout takes the full
            // width, and its height fits the content.
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            setOrientation(LinearLayout.VERTICAL);

            // The caption view is added first, so in this vertical layout the descriptor sits
            // above the value.
            this.descriptorTextView = TextViewFactoryKt.createCaptionView(context);
            this.descriptorTextView.setLayoutParams(new LayoutParams(-1, -2));

            addView(this.descriptorTextView);

            this.valueTextView = TextViewFactoryKt.createTitleView(context);
            this.valueTextView.setLayoutParams(new LayoutParams(-1, -2));

            addView(this.valueTextView);
        }

        public final TextView getDescriptorTextView() {
            return this.descriptorTextView;
        }

        public final TextView getValueTextView() {
            return this.valueTextView;
        }
    }

    public static final class KeyValueViewHolder extends FlexibleViewHolder {
        private final KeyValueLayout layout;

        public KeyValueViewHolder(KeyValueLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View) layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.layout = layout;
        }

        public final KeyValueLayout getLayout() {
            return this.layout;
        }
    }
}
