/*
 * Supplies a list row for a FlexibleAdapter-backed RecyclerView that shows only a centred,
 * indeterminate progress spinner on a white, padded background. The adapter asks for the view
 * type, then calls createViewHolder, which builds a LoadingView in code and wraps it in a
 * LoadingViewHolder. Binding has nothing to fill in. Items compare equal by their diff identifier
 * alone, so a list diff keeps a row in place when a new item carries the same identifier.
 */
package app.mail.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SpacerFactory;

import com.mitanex.mitanex.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public static final class LoadingView extends FrameLayout {
        public LoadingView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            // The same spacing value from SpacerFactory pads all four sides, so the spinner sits
            // inside an even margin.
            int spacing = SpacerFactory.getSpacing(context);
            setPadding(spacing, spacing, spacing, spacing);
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the row spans the list
            // and is only as tall as the spinner plus padding. The background colour -1 is opaque
            // white.
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            setBackgroundColor(-1);
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            // Gravity 17 is CENTER, which places the wrap-content spinner in the middle of the
            // row.
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            addView(progressBar);
        }
    }

    public static final class LoadingViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final LoadingView layout;

        public LoadingViewHolder(LoadingView layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }
    }

    private final String diffIdentifier;

    public LoadingItem(String diffIdentifier) {
        Intrinsics.checkNotNullParameter(diffIdentifier, "diffIdentifier");
        this.diffIdentifier = diffIdentifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LoadingItem) {
            // Equality rests only on the diff identifier, which EmailThreadMessageItem sets to the message
            // identifier. The differ therefore sees one loading row per message.
            return Intrinsics.areEqual(this.diffIdentifier, ((LoadingItem) obj).diffIdentifier);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item;
    }

    @Override
    public int getItemViewType() {
        // Taken from the hash of the class name string, so every LoadingItem reports the same type
        // and the adapter can reuse holders across them.
        return LoadingItem.class.toString().hashCode();
    }

    /**
     * The spinner has no per-item data, so only the null checks run here.
     */
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LoadingViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public LoadingViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The view passed in is used only for its context. The returned holder wraps a newly built
        // LoadingView instead.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LoadingView gate = new LoadingView(context);
        return new LoadingViewHolder(gate, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast assumes the adapter hands back a holder this item created. Any other holder
        // type throws ClassCastException.
        bindViewHolder(adapter, (LoadingViewHolder) holder, position, payloads);
    }
}
