package app.emails;

import L5.c_2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Footer row showing an indeterminate spinner while more emails load.
 */
public final class LoadingRowItem extends J5.a_2 {

    @Override public int d() {
        return 2131493011;
    }

    // Item view type derived from the class name
    @Override public int q() {
        // The view type differs from EmailRowItem's, so spinner and email holders are never
        // recycled into each other.
        return LoadingRowItem.class.toString().hashCode();
    }

    @Override
    public LoadingRowHolder o(View v, G5.b_2 adapter) {
        Context context = v.getContext();
        LoadingRowLayout layout = new LoadingRowLayout(context);
        return new LoadingRowHolder(layout, adapter);
    }

    @Override
    public void i(G5.b_2 adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bind(adapter, (LoadingRowHolder) holder, position, payloads);
    }

    // The spinner has no data to bind
    public void bind(G5.b_2 adapter, LoadingRowHolder holder, int position, List payloads) {

    }

    @Override
    public boolean equals(Object other) {
        // Compares by identity only, so two loading rows are never equal. hashCode is not
        // overridden here.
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
            // The spinner fills the row's width; the row's height wraps the spinner.
            this.progressSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.progressSpinner.setIndeterminate(true);

            // Add spinner to layout
            addView(this.progressSpinner);
        }

        public final ProgressBar getProgressSpinner() {
            return this.progressSpinner;
        }
    }

    public static final class LoadingRowHolder extends c_2 {

        private final LoadingRowLayout layout;

        public LoadingRowHolder(LoadingRowLayout layout, G5.b_2 adapter) {
            super(layout, adapter);
            this.layout = layout;
        }
    }
}
