/*
 * Builds, entirely in code, a full-width row showing one attachment: an icon on the left, a
 * single-line name in the middle and a single-line size caption on the right. The constructor
 * creates every child view once, and bind only swaps the two texts, so one row can be rebound to
 * different attachments. The padded inner layout is exposed through getTappableLayout so callers
 * can attach their own click handling.
 */
package email.thread.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class AttachmentRowView extends RelativeLayout {
    private final TextView nameTextView;
    private final TextView sizeTextView;
    private final RelativeLayout tappableLayout;

    public AttachmentRowView(Context context) {
        super(context);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and is as
        // tall as its content.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        setBackgroundColor(ColorResourcesKt.getBackgroundColor(context));

        // Children go into this padded inner layout rather than the row itself, so the secondary
        // background and the 6dp padding sit inside the outer background.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        int dp6 = DimenUtils.dpToPx(6, context);
        relativeLayout.setPadding(dp6, dp6, dp6, dp6);
        ThemeBackgroundKt.setSecondaryBackground(relativeLayout, context);
        this.tappableLayout = relativeLayout;
        addView(relativeLayout);

        int dp25 = DimenUtils.dpToPx(25, context);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp25, dp25);
        // Rules 9 and 15 are ALIGN_PARENT_LEFT and CENTER_VERTICAL, which pin the 25dp icon to the
        // left edge.
        params.addRule(9);
        params.addRule(15);
        imageView.setLayoutParams(params);
        imageView.setImageResource(2131230839);
        imageView.setColorFilter(ColorResourcesKt.getIconTintColor(context));
        // A generated id is needed because the name label's RIGHT_OF rule refers to the icon by
        // id.
        imageView.setId(View.generateViewId());
        relativeLayout.addView(imageView);

        TextView sizeLabel = TextViewFactoryKt.createCaptionView(context);
        RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT. The size label wraps its content, so the name gets
        // whatever width is left.
        sizeParams.addRule(11);
        sizeParams.addRule(15);
        sizeLabel.setLayoutParams(sizeParams);
        sizeLabel.setId(View.generateViewId());
        sizeLabel.setMaxLines(1);
        sizeLabel.setEllipsize(TextUtils.TruncateAt.END);
        this.sizeTextView = sizeLabel;
        relativeLayout.addView(sizeLabel);

        int margin = DimenUtils.dpToPx(3, context);

        TextView nameLabel = TextViewFactoryKt.createBodyView(context);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 1 and 0 are RIGHT_OF and LEFT_OF, which place the name between the icon and the
        // size label. A long name is cut to one line with an ending ellipsis instead of
        // overlapping either one.
        nameParams.addRule(1, imageView.getId());
        nameParams.addRule(0, sizeLabel.getId());
        nameParams.addRule(15);
        nameParams.leftMargin = margin;
        nameParams.rightMargin = margin;
        nameLabel.setLayoutParams(nameParams);
        nameLabel.setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
        nameLabel.setId(View.generateViewId());
        nameLabel.setMaxLines(1);
        nameLabel.setEllipsize(TextUtils.TruncateAt.END);
        this.nameTextView = nameLabel;
        relativeLayout.addView(nameLabel);
    }

    /**
     * Only sets text, so rebinding leaves the layout and any listeners already on the tappable
     * layout in place.
     */
    public final void bind(AttachmentInfo attachment) {
        this.sizeTextView.setText(attachment.getSizeDescription());
        this.nameTextView.setText(attachment.getName());
    }

    public final TextView getNameTextView() {
        return this.nameTextView;
    }

    public final TextView getSizeTextView() {
        return this.sizeTextView;
    }

    public final RelativeLayout getTappableLayout() {
        return this.tappableLayout;
    }
}
