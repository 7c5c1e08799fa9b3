/*
 * Builds a collapsible header row for a FlexibleAdapter list whose children are numbered
 * instruction rows followed by a spacer. The constructor turns the given strings into
 * InstructionItem children once, and the adapter reads them through getSubItems to show or hide
 * them as the expanded flag changes. The row view is built in code by ExpandableHeaderView rather
 * than inflated. The item keeps a reference to the arrow ImageView of the last holder it was bound
 * to, so setExpanded can swap the icon directly; before the first bind that reference is null and
 * only the flag changes.
 */
package app.ui.rows;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class ExpandableHeaderItem
    extends AbstractFlexibleItem<ExpandableHeaderItem.ExpandableHeaderHolder>
    implements IExpandable<ExpandableHeaderItem.ExpandableHeaderHolder, IFlexible> {

    private final String headerText;
    /**
     * Set in bindViewHolder from the bound holder's view; null until the first bind, which
     * updateExpandIcon checks for.
     */
    private ImageView expandImageView;
    private final List<IFlexible> childItems;
    /**
     * Starts false, so a new header shows collapsed until the adapter or a caller sets it.
     */
    private boolean expanded;

    public ExpandableHeaderItem(String headerText, List<String> instructions) {
        this.headerText = headerText;
        // Numbering starts at 1, so ["Open app", "Tap Start"] gives "1. Open app" and "2. Tap
        // Start"; a null list throws here at size().
        childItems = new ArrayList<>(instructions.size());
        int index = 0;
        for (String instruction : instructions) {
            childItems.add(new InstructionItem((index + 1) + ". " + instruction));
            index++;
        }
        // A transparent (color 0) spacer 20 dp tall always ends the child list, so even an empty
        // instruction list leaves one child.
        childItems.add(new SpacerItem(0, 20));
    }

    @Override
    public int getLayoutRes() {
        // Same layout resource id as every other row type in this package; createViewHolder builds
        // the view in code instead.
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // Derived from the class name, so all headers share one view type and their holders can be
        // recycled for one another.
        return ExpandableHeaderItem.class.toString().hashCode();
    }

    public static final class ExpandableHeaderHolder extends ExpandableViewHolder {
        private final ExpandableHeaderView view;

        public ExpandableHeaderHolder(ExpandableHeaderView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            // Lets a tap on the row toggle expansion through the library's ExpandableViewHolder
            // handling.
            return true;
        }

        public final ExpandableHeaderView getView() {
            return view;
        }
    }

    public static final class ExpandableHeaderView extends RelativeLayout {

        private final ImageView expandImageView;
        private final TextView headerTextView;

        public ExpandableHeaderView(Context context) {
            super(context);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Horizontal padding is 10 dp and vertical padding 15 dp.
            int hp = DimenUtils.dpToPx(10, context);
            int vp = DimenUtils.dpToPx(15, context);
            setPadding(hp, vp, hp, vp);
            ThemeBackgroundKt.setSecondaryBackground(this, context);
            expandImageView = new ImageView(context);
            LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageParams.addRule(ALIGN_PARENT_LEFT);
            imageParams.addRule(CENTER_VERTICAL);
            expandImageView.setLayoutParams(imageParams);
            expandImageView.setColorFilter(ColorResourcesKt.getAccentColor(context));
            // The image needs an id before the text's RIGHT_OF rule below can anchor to it.
            expandImageView.setId(View.generateViewId());
            addView(expandImageView);
            headerTextView = TextViewFactoryKt.createBodyView(context);
            headerTextView.setTextColor(ColorResourcesKt.getAccentColor(context));
            headerTextView.setTypeface(null, Typeface.BOLD);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.addRule(RIGHT_OF, expandImageView.getId());
            textParams.addRule(CENTER_VERTICAL);
            headerTextView.setLayoutParams(textParams);
            headerTextView.setId(View.generateViewId());
            addView(headerTextView);
        }

        public final ImageView getExpandImageView() {
            return expandImageView;
        }

        public final TextView getHeaderTextView() {
            return headerTextView;
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Keeps the arrow in step with the flag whenever the row is expanded or collapsed.
        updateExpandIcon();
    }

    @Override
    public int getExpansionLevel() {
        // Zero marks this as a top-level expandable.
        return 0;
    }

    @Override
    public List<IFlexible> getSubItems() {
        // Returns the list built in the constructor itself, so changes to it change the children
        // the adapter sees.
        return childItems;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExpandableHeaderItem)) return false;
        // Only the header text is compared, so two headers with the same title but different
        // instructions or expanded states are equal.
        return Objects.equals(headerText, ((ExpandableHeaderItem) other).headerText);
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        ExpandableHeaderHolder holder,
        int position,
        List<Object> payloads
    ) {
        holder.getView().getHeaderTextView().setText(headerText);
        // Rebinding moves the icon reference to this holder's view, and updateExpandIcon then
        // shows the arrow matching the current flag.
        expandImageView = holder.getView().getExpandImageView();
        updateExpandIcon();
    }

    @Override
    public ExpandableHeaderHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in is used only for its context.
        return new ExpandableHeaderHolder(
            new ExpandableHeaderView(view.getContext()), adapter);
    }

    private void updateExpandIcon() {
        // Picks one of two drawables by the expanded flag.
        int iconRes = expanded ? 2131230934 : 2131230933;
        ImageView imageView = expandImageView;
        if (imageView != null) {
            imageView.setImageResource(iconRes);
        }
    }
}
