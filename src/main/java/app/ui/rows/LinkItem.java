/*
 * Shows a fixed help row made of an icon, a prompt and accent-coloured link text, and runs a
 * caller-supplied callback when the link text is tapped. The whole view, including both strings,
 * is built once in LinkView's constructor; binding only attaches the click listener. The callback
 * is a Kotlin Function0 returning Unit, held by the item and invoked from the view's click
 * listener on the main thread.
 */
package app.ui.rows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class LinkItem extends AbstractFlexibleItem<LinkItem.LinkHolder> {

    /**
     * Invoked with no arguments each time the link text is clicked; the item never calls it
     * otherwise.
     */
    private final Function0<Unit> onLinkTap;

    public LinkItem(Function0<Unit> onLinkTap) {
        this.onLinkTap = onLinkTap;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One view type for all link rows, derived from the class name.
        return LinkItem.class.toString().hashCode();
    }

    public static final class LinkHolder extends FlexibleViewHolder {
        private final LinkView view;

        public LinkHolder(LinkView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final LinkView getView() {
            return view;
        }
    }

    public static final class LinkView extends LinearLayout {

        private final TextView linkTextView;

        public LinkView(Context context) {
            super(context);
            setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // Children are centred vertically in the horizontal row, with 15 dp padding on every
            // side.
            setGravity(Gravity.CENTER_VERTICAL);
            int p = DimenUtils.dpToPx(15, context);
            setPadding(p, p, p, p);
            setOrientation(HORIZONTAL);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            imageView.setImageResource(2131231106);
            imageView.setColorFilter(ColorResourcesKt.getIconColor(context));
            addView(imageView);
            // A spacer of size 10 from SpacerFactory separates the icon from the prompt.
            addView(SpacerFactory.createSpacer(10, context));
            TextView helpText = TextViewFactoryKt.createBodyView(context);
            helpText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            helpText.setText("Need help? Visit ");
            helpText.setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
            addView(helpText);
            linkTextView = TextViewFactoryKt.createBodyView(context);
            linkTextView.setTextColor(ColorResourcesKt.getAccentColor(context));
            linkTextView.setText("www.helpdesk.example/support");
            // Only the link text gets the secondary background, setting it apart from the prompt.
            ThemeBackgroundKt.setSecondaryBackground(linkTextView, context);
            addView(linkTextView);
        }

        public final TextView getLinkView() {
            return linkTextView;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Any two LinkItems compare equal whatever their callbacks, since the row content never
        // varies.
        return other instanceof LinkItem;
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        LinkHolder holder,
        int position,
        List<Object> payloads
    ) {
        // The listener is set on every bind and placed on the link text view, so a recycled
        // LinkView calls the callback of the item now bound to it.
        holder.getView().getLinkView().setOnClickListener(view -> onLinkTap.invoke());
    }

    @Override
    public LinkHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in supplies only the context.
        return new LinkHolder(new LinkView(view.getContext()), adapter);
    }
}
