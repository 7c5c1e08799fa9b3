/*
 * withSpacing stores the gap and returns this for chaining. getItemOffsets then reserves that gap
 * below every row, with no offset on the other sides.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels under each row of a list.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Zero until withSpacing is called, which leaves rows with no gap.
     */
    private int spacing;

    public SpacingDecoration(Context context) {
    }

    public SpacingDecoration withSpacing(int px) {
        this.spacing = px;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }
}
