package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Listens for touches outside the content boundary.
 * - Forwards such touches to the dialog
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int top;
    private final int left;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect decorViewBounds) {
        this.dialog = dialog;
        this.top = decorViewBounds.top;
        this.left = decorViewBounds.left;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // Child positions are relative to the parent, so adding the stored decor offset puts the
        // content rectangle in the frame the touch is tested in.
        int contentLeft = left + content.getLeft();
        int contentRight = content.getWidth() + contentLeft;
        int contentTop = top + content.getTop();
        int contentBottom = content.getHeight() + contentTop;
        RectF dialogContentBounds = new RectF(contentLeft, contentTop, contentRight, contentBottom);

        // Inside the content, returning false leaves the touch to normal handling.
        if (dialogContentBounds.contains(event.getX(), event.getY())) {
            return false;
        }

        // Forward a copy of the event to the dialog.
        MotionEvent copy = MotionEvent.obtain(event);
        // Only the copy is altered, so the original event keeps its action.
        if (copy.getAction() == MotionEvent.ACTION_UP) {
            // turn the action up into an action outside since the event is
            // "outside" any focusable elements.
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
