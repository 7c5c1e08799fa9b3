/*
 * Configures ItemTouchHelper gestures for a RecyclerView, choosing drag and swipe directions per
 * layout and per holder and forwarding results to a SwipeListener. For SwipeViewHolder items, a
 * swipe translates only the foreground view and reveals the left or right action view behind it
 * according to direction; clearView undoes this when the gesture ends. Moves go through canMove
 * before onMoved, and a swipe is reported only if the foreground actually moved. Long-press drag
 * and item-view swipe both start disabled.
 */
package app.swipe;

import eu.davidea.flexibleadapter.utils.LayoutUtils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Returned by isItemViewSwipeEnabled; there is no setter here, so a subclass must set it to
     * allow touch swipes.
     */
    protected boolean swipeEnabled = false;
    protected boolean swipeLocked = false;
    protected boolean longPressDragEnabled = false;

    /**
     * In milliseconds: getAnimationDuration returns dragDuration for drag animations and
     * swipeDuration for all others.
     */
    protected long swipeDuration = 300L;
    protected long dragDuration = 400L;
    /**
     * Fractions of the item's size it must travel before ItemTouchHelper counts a swipe or a move.
     */
    protected float swipeThreshold = 0.5f;
    protected float moveThreshold = 0.5f;
    /**
     * Any positive value replaces the orientation-based swipe flags in getMovementFlags; the
     * default -1 keeps them.
     */
    protected int spanCount = -1;

    protected SwipeListener listener;

    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Treats its int argument as a direction: ItemTouchHelper.LEFT shows only the left action
     * view, RIGHT shows only the right one, and any other value, such as 0, hides both; a null
     * action view is skipped.
     */
    private static void setActionVisibility(SwipeViewHolder holder, int dX) {
        if (holder.getLeftActionView() != null) {
            holder.getLeftActionView().setVisibility(dX == ItemTouchHelper.LEFT ? View.VISIBLE : View.GONE);
        }
        if (holder.getRightActionView() != null) {
            holder.getRightActionView().setVisibility(dX == ItemTouchHelper.RIGHT ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The listener hears every state change, including the return to idle, before the holder
        // is updated.
        listener.onActionStateChanged(viewHolder, actionState);

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SwipeViewHolder) {
                SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
                holder.updateSwipeState(viewHolder.getAdapterPosition(), actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // Only the foreground view is marked selected, so the action views behind it
                    // stay in place while it slides.
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(holder.getForegroundView());
                }
            }
        } else {
            super.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            // A zero translation means the foreground never moved, so no swipe is reported.
            if (holder.getForegroundView().getTranslationX() != 0) {
                listener.onSwiped(viewHolder.getAdapterPosition(), direction);
            }
        }
    }

    public boolean isSwipeLocked() {
        return swipeLocked;
    }

    public void setLongPressDragEnabled(boolean state) {
        longPressDragEnabled = state;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores full opacity on the whole item, then clears the foreground's translation, hides
        // both action views and resets the holder's swipe state.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(holder.getForegroundView());
            setActionVisibility(holder, 0);
            holder.resetSwipeState(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG ? dragDuration : swipeDuration;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grids can be dragged in all four directions but never swiped; linear layouts drag along
        // their orientation and swipe across it, so a vertical list gets drag UP|DOWN and swipe
        // LEFT|RIGHT.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            int orientation = LayoutUtils.getOrientation(recyclerView);
            if (orientation == RecyclerView.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = spanCount > 0 ? spanCount : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = spanCount > 0 ? spanCount : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        }

        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            // A holder that refuses drag or swipe zeroes the matching flags; a non-swipeable row
            // in a vertical list keeps drag UP|DOWN and gets swipe 0.
            dragFlags = holder.isDraggable() ? dragFlags : 0;
            swipeFlags = holder.isSwipeable() ? swipeFlags : 0;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            View foregroundView = holder.getForegroundView();
            // Vertical movement is used when present; with dX=-40 and dY=0 the value is -40, so
            // the left action view is shown and the right one hidden.
            float translationX = dY != 0 ? dY : dX;
            setActionVisibility(holder, translationX > 0 ? ItemTouchHelper.RIGHT : translationX < 0 ? ItemTouchHelper.LEFT : 0);
            // The default drawing moves only the foreground view, revealing the action view behind
            // it.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
        } else {
            // Drags, and holders that are not SwipeViewHolder, get the default drawing of the
            // whole item view.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The listener can veto a move; a vetoed move returns false and onMoved is not called.
        if (!listener.canMove(source.getAdapterPosition(), target.getAdapterPosition())) {
            return false;
        }

        listener.onMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public interface SwipeViewHolder {
        boolean isSwipeable();

        boolean isDraggable();

        View getLeftActionView();

        View getForegroundView();

        void updateSwipeState(int position, int state);

        void resetSwipeState(int position);

        View getRightActionView();
    }

    public interface SwipeListener {
        void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        boolean onMoved(int source, int target);

        void onSwiped(int position, int direction);

        boolean canMove(int source, int target);
    }
}
