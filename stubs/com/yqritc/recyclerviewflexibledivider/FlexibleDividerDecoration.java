// Stand-in for yqritc recyclerview-flexibledivider's FlexibleDividerDecoration (not on Maven Central): the members the app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given size and colour under each row, except under the last one (unless
 * asked) and under rows whose divider the visibility provider hides.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Answers true where the divider under the row at that adapter position is hidden. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final Paint paint = new Paint();
    private final int size;
    private final boolean showLastDivider;
    private final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
        showLastDivider = builder.showLastDivider;
        visibilityProvider = builder.visibilityProvider;
    }

    private boolean drawsUnder(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (!showLastDivider && position >= count - 1) return false;
        return !visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, drawsUnder(parent.getChildAdapterPosition(view), parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!drawsUnder(parent.getChildAdapterPosition(child), parent)) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        /**
         * With no colour set, the divider is light gray here. The library instead draws the
         * theme's list divider drawable when no colour, drawable or paint is given.
         */
        private int color = Color.LTGRAY;
        private int size = 2;
        private boolean showLastDivider;
        private VisibilityProvider visibilityProvider = (position, parent) -> false;

        public Builder(Context context) {
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }
    }
}
