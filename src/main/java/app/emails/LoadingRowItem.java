/*
 * FlexibleAdapter item that shows an indeterminate progress spinner row, built in code like the
 * email rows. createViewHolder wraps a new LoadingRowLayout in a LoadingRowHolder, and bind has
 * nothing to set. Equality is by identity, so two separate instances are never equal.
 */
package app.emails;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LoadingRowItem extends AbstractFlexibleItem {

    /**
     * createViewHolder ignores the passed view except for its context and builds the row in code.
     */
    @Override public int getLayoutRes() {
        return 2131493011;
    }

    // Item view type derived from the class name
    @Override public int getItemViewType() {
        // Hash of "class app.emails.LoadingRowItem", a different string from the email row's,
        // which gives spinner rows their own view type and holders.
        return LoadingRowItem.class.toString().hashCode();
    }

    @Override
    public LoadingRowHolder createViewHolder(View v, FlexibleAdapter adapter) {
        Context context = v.getContext();
        LoadingRowLayout layout = new LoadingRowLayout(context);
        return new LoadingRowHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bind(adapter, (LoadingRowHolder) holder, position, payloads);
    }

    // The spinner has no data to bind
    public void bind(FlexibleAdapter adapter, LoadingRowHolder holder, int position, List payloads) {

    }

    @Override
    public boolean equals(Object other) {
        // With identity equality, an instance matches only itself in adapter lookups.
        return this == other;
    }

    public static final class LoadingRowLayout extends LinearLayout {

        private final ProgressBar progressSpinner;

        public LoadingRowLayout(Context context) {
            super(context);

            // Root layout
            setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

            // Progress spinner
            this.progressSpinner = new ProgressBar(context);
            // The spinner fills the row and, being indeterminate, animates without any progress
            // value.
            this.progressSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.progressSpinner.setIndeterminate(true);

            // Add spinner to layout
            addView(this.progressSpinner);
        }

        public final ProgressBar getProgressSpinner() {
            return this.progressSpinner;
        }
    }

    public static final class LoadingRowHolder extends FlexibleViewHolder {

        private final LoadingRowLayout layout;

        /**
         * The typed layout is stored, although bind sets nothing on it.
         */
        public LoadingRowHolder(LoadingRowLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }
    }
}
