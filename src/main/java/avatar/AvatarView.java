/*
 * Draws everything in onDraw from four paints and two strings. Each setter changes one paint or
 * string and calls invalidate, so the next draw picks up the change. The circle fits the smaller
 * side of the view, and the text is centred on the view's middle.
 */
package avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A round account avatar: a filled, outlined circle with a title (such as initials) in its middle
 * and an optional subtitle under it.
 */
public class AvatarView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";
    private String subtitleText = "";

    public AvatarView(Context context) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 2 density-independent pixels wide, so on a density 3.0 screen it is 6 px.
        strokePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String text) {
        // Null becomes the empty string, so onDraw never sees null.
        titleText = text == null ? "" : text;
        invalidate();
    }

    public void setTitleColor(int color) {
        titlePaint.setColor(color);
        // Title and subtitle always share one colour.
        subtitlePaint.setColor(color);
        invalidate();
    }

    /** The title's text size in pixels; the subtitle is half as large. */
    public void setTitleSize(int px) {
        titlePaint.setTextSize(px);
        // Example: a title size of 30 px gives a 15 px subtitle.
        subtitlePaint.setTextSize(px / 2f);
        invalidate();
    }

    public void setSubtitleText(String text) {
        subtitleText = text == null ? "" : text;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is taken off because the outline straddles the circle's edge, and
        // this keeps it inside the view. Example: a 100×80 view at density 2 gives cx 50, cy 40, a
        // stroke of 4 and a radius of 38.
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth() / 2;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, strokePaint);
        // ascent is negative, so this moves the baseline down by half the text box and centres the
        // title vertically. Example: ascent -30 and descent 8 put the baseline at cy + 11.
        float titleBaseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2;
        canvas.drawText(titleText, cx, titleBaseline, titlePaint);
        // An empty subtitle is skipped, and a present one sits one subtitle text size below the
        // title's baseline.
        if (!subtitleText.isEmpty()) {
            canvas.drawText(subtitleText, cx, titleBaseline + subtitlePaint.getTextSize(), subtitlePaint);
        }
    }
}
