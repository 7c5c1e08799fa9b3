/*
 * A list item that shows the body of a reply as HTML in a faded web view inside a padded frame
 * with a minimum height. The adapter calls createViewHolder to build that layout in code and
 * bindViewHolderWithPayloads, which forwards to bindItem to load the body. Each instance keeps a
 * random key that is passed with the body on every bind.
 */
package app.compose;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.flexible.BaseItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;

import email.thread.data.HtmlWebView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.UUID;

/*
Item for replies to email threads...
 */

final public class ReplyItem extends BaseItem<ReplyItem.ReplyHolder> {
    private final String body;
    private final String uniqueKey;

    public ReplyItem(String body) {
        super();
        this.body = body;
        // A fresh random key per instance, handed to showHtml alongside the body on each bind.
        uniqueKey = UUID.randomUUID().toString();
    }

    @Override
    public int getLayoutRes() {
        // layout resource id
        return 2131493011;
    }

    @Override
    public boolean equals(Object o) {
        // Any two ReplyItem instances compare equal whatever their body or key.
        if (!(o instanceof ReplyItem))
            return false;

        return true;
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, ReplyHolder holder, int position, List payloads) {
        bindItem(adapter, holder, position, payloads);
    }

    public void bindItem(FlexibleAdapter adapter, ReplyHolder holder, int position, List payloads) {

        // Shows the body, or an empty page when there is none
        holder.getLayout().getReplyWebView().showHtml(body != null ? body : "", uniqueKey);
    }

    @Override
    public ReplyHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The passed view supplies only its context; the holder wraps a layout built in code.
        return new ReplyHolder(new ReplyLayout(view.getContext()), adapter);
    }

    public static final class ReplyHolder extends FlexibleViewHolder {

        private final ReplyLayout layout;

        public ReplyHolder(ReplyLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final ReplyLayout getLayout() {
            return layout;
        }
    }

    public static final class ReplyLayout extends FrameLayout {
        private final HtmlWebView replyWebView;

        public ReplyLayout(Context context) {
            super(context);
            replyWebView = new HtmlWebView(context);

            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setBackgroundColor(ColorResourcesKt.getBackgroundColor(context));

            int hPadding = DimenUtils.toPx(8, context);
            setPadding(hPadding, 0, hPadding, 0);

            // Keeps the frame at least 90 units tall even when the body is empty.
            setMinimumHeight(DimenUtils.toPx(90, context));

            replyWebView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            replyWebView.setBackgroundColor(ColorResourcesKt.getBackgroundColor(context));
            // At 0.25 alpha the reply is drawn at a quarter of full opacity over the frame's
            // background.
            replyWebView.setAlpha(0.25f);
            addView(replyWebView);
        }

        public final HtmlWebView getReplyWebView() {
            return replyWebView;
        }
    }
}
