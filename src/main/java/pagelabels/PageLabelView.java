/*
 * Abstract contract for a page-label editing view: subclasses implement the visibility, enabled,
 * title, bind and busy setters, and report user edits through Listener.
 */
package pagelabels;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

abstract class PageLabelView {
    interface Listener {
        void onEnabledChanged(boolean enabled);

        void onVisibilityChanged(boolean visible);

        void onLabelChanged(String label);

        void onStyleChanged(@NonNull PageRangeRequest.LabelStyle selectedStyle);

        void onPrefixChanged(String prefix);

        void onRangeChanged(String from, String to);
    }

    /**
     * Keeps neither argument, so a subclass needs its own reference to the listener to report
     * edits.
     */
    PageLabelView(ViewGroup parent, Listener listener) {

    }

    abstract void setVisible(boolean visible);

    abstract void setEnabled(boolean enabled);

    abstract void setTitle(String title);

    abstract void bind(@NonNull PageRangeRequest request);

    abstract void setBusy(boolean busy);
}
