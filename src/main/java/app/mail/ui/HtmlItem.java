/*
 * Renders one message's HTML in a WebView row of a FlexibleAdapter list and hands link taps to a
 * callback instead of letting the WebView navigate. Each bind chooses between the quoted text and
 * the full body according to the mutable isExpanded flag. toggleExpanded flips that flag, but the
 * new text appears only once the item is bound again. createViewHolder builds an HtmlLayout in
 * code that wraps an HtmlWebView in a padded frame, and equality rests on the message identifier
 * alone.
 */
package app.mail.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import email.thread.data.HtmlWebView;
import email.thread.data.MessageDetail;
import app.util.DimenUtils;

public final class HtmlItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    private final MessageDetail displayData;
    /**
     * Not final because toggleExpanded changes it after construction. equals ignores it, so an
     * expanded and a collapsed item for the same message still compare equal.
     */
    private boolean isExpanded;
    private final Function1 linkTapHandler;


    public HtmlItem(MessageDetail displayData, boolean isExpanded, Function1 linkTapHandler) {
        Intrinsics.checkNotNullParameter(displayData, "displayData");
        Intrinsics.checkNotNullParameter(linkTapHandler, "linkTapHandler");
        this.displayData = displayData;
        this.linkTapHandler = linkTapHandler;
        this.isExpanded = isExpanded;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final void toggleExpanded() {
        // XOR with true inverts the flag, so false becomes true and true becomes false. Nothing
        // here redraws the row, so the WebView reflects the change only after bindHtml runs again.
        this.isExpanded = (this.isExpanded ^ true);
    }

    public void bindHtml(eu.davidea.flexibleadapter.FlexibleAdapter adapter, HtmlHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Filled inside the if condition: a collapsed item first stores its quote here and keeps
        // it when it is non-null.
        String html;

        // expanded items, and items without a quote, show the full body
        if (this.isExpanded || (html = this.displayData.getQuote()) == null) {
            html = this.displayData.getBody();
        }

        HtmlWebView htmlWebView = holder.getLayout().getBodyWebView();
        String cacheKey = this.displayData.getCacheKey();
        // The expansion state is appended to the cache key, so for key "m1" the collapsed and
        // expanded renderings pass "m1false" and "m1true" and get different keys.
        htmlWebView.showHtml(html, cacheKey + this.isExpanded);
        // Replaced on every bind so the client captures the item now bound; otherwise a recycled
        // WebView would report links to the handler of an earlier message.
        holder.getLayout().getBodyWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url;
                if (request != null) {
                    url = request.getUrl();
                } else {
                    url = null;
                }

                // With no URL, the default decision applies. Otherwise the URL goes to
                // linkTapHandler, and returning true tells the WebView not to load it itself.
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    HtmlItem.this.linkTapHandler.invoke(url);
                    return true;
                }
            }
        });
    }

    @Override
    public HtmlHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        HtmlLayout layout = new HtmlLayout(context);
        return new HtmlHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHtml(adapter, (HtmlHolder) holder, position, payloads);
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HtmlItem)) {
            return false;
        } else {
            String identifier = this.displayData.getIdentifier();
            MessageDetail otherData = ((HtmlItem)other).displayData;
            String otherIdentifier = otherData.getIdentifier();
            return Intrinsics.areEqual(identifier, otherIdentifier);
        }
    }

    @Override
    public int getItemViewType() {
        return HtmlItem.class.toString().hashCode();
    }

    /**
     * Holds a FrameLayout padded 5 dp on every side, and inside it the HtmlWebView that bindHtml
     * writes into.
     */
    public static final class HtmlLayout extends RelativeLayout {
        private final HtmlWebView bodyWebView;

        public HtmlLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            this.setBackgroundColor(-1);
            this.setLayoutParams(new LayoutParams(-1, -2));
            FrameLayout webViewFrame = new FrameLayout(context);
            LayoutParams frameParams = new LayoutParams(-1, -2);
            frameParams.addRule(9);
            frameParams.addRule(10);
            webViewFrame.setLayoutParams(frameParams);
            int padding = DimenUtils.dpToPx(5, context);
            webViewFrame.setPadding(padding, padding, padding, padding);
            this.addView((View)webViewFrame);
            this.bodyWebView = new HtmlWebView(context);
            this.bodyWebView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            webViewFrame.addView((View)this.bodyWebView);
        }

        public final HtmlWebView getBodyWebView() {
            return this.bodyWebView;
        }
    }

    public static final class HtmlHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final HtmlLayout layout;

        public HtmlHolder(HtmlLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View)layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final HtmlLayout getLayout() {
            return this.layout;
        }
    }
}
