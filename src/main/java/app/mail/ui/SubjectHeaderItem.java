/*
 * A header row for an email thread, showing the subject in bold beside a rounded badge that holds
 * the thread's message count. createViewHolder builds a SubjectHeaderLayout in code and wraps it
 * in a SubjectHeaderHolder. Binding then copies the subject and count from the ThreadHeader into
 * the layout's two TextViews.
 */
package app.mail.ui;

import app.flexible.BaseItem;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import shapes.ShapeDrawables.DrawableBuilder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import eu.davidea.viewholders.FlexibleViewHolder;
import email.thread.data.ThreadHeader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class SubjectHeaderItem extends BaseItem<SubjectHeaderItem.SubjectHeaderHolder> {
    private final ThreadHeader displayData;

    public SubjectHeaderItem(ThreadHeader displayData) {
        Intrinsics.checkNotNullParameter(displayData, "displayData");
        this.displayData = displayData;
    }

    @Override
    public int getLayoutRes() {
        // Same value as RecipientItem and TimeItem return; the view type below tells the rows
        // apart.
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One shared view type for all SubjectHeaderItems, from the hash of the class's toString.
        return SubjectHeaderItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SubjectHeaderItem)) {
            return false;
        }
        // Only the thread identifier counts, so a header rebuilt for the same thread with a new
        // subject or count still equals the old one; Intrinsics.areEqual treats two nulls as
        // equal.
        return Intrinsics.areEqual(this.displayData.getThreadIdentifier(),
                ((SubjectHeaderItem) other).displayData.getThreadIdentifier());
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter,
                                        SubjectHeaderHolder holder,
                                        int position,
                                        List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getLayout().getSubjectTextView().setText(this.displayData.getSubject());
        // The count is shown as decimal text, so 12 becomes 12.
        holder.getLayout().getThreadCountTextView().setText(String.valueOf(this.displayData.getMessageCount()));
    }

    @Override
    public SubjectHeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        SubjectHeaderLayout headerLayout = new SubjectHeaderLayout(context);
        return new SubjectHeaderHolder(headerLayout, adapter);
    }

    public static final class SubjectHeaderHolder extends FlexibleViewHolder {
        private final SubjectHeaderLayout layout;

        public SubjectHeaderHolder(SubjectHeaderLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "headerLayout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final SubjectHeaderLayout getLayout() {
            return layout;
        }
    }

    public static final class SubjectHeaderLayout extends RelativeLayout {
        private final TextView subjectView;
        private final TextView threadCountView;

        public SubjectHeaderLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            int spacer = SpacerFactory.smallSpacingPx(context);
            setPadding(spacer, spacer, spacer, spacer);
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            // 3 is Gravity.LEFT.
            setGravity(3);

            // The count badge is built and added first so its generated id exists when the
            // subject's rules refer to it.
            this.threadCountView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL, pinning the badge to the
            // right edge.
            countParams.addRule(11);
            countParams.addRule(15);
            countParams.leftMargin = DimenUtils.toPx(5, context);
            // A minimum width and height of 20 units keep even a one-digit count in a badge no
            // smaller than 20 by 20.
            int countSize = DimenUtils.toPx(20, context);
            threadCountView.setLayoutParams(countParams);
            threadCountView.setMinWidth(countSize);
            threadCountView.setMinHeight(countSize);
            threadCountView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The 14 is in sp, the TextView default unit.
            threadCountView.setTextSize(14f);
            threadCountView.setTextColor(Color.WHITE);
            threadCountView.setId(View.generateViewId());
            threadCountView.setMaxLines(1);
            // Rounded 3-unit corners, filled with getBadgeColor, which is passed to the builder as
            // its decimal string.
            threadCountView.setBackground(
                    new DrawableBuilder()
                            .cornerRadius(DimenUtils.toPx(3, context))
                            .fillColor(String.valueOf(ColorResourcesKt.getBadgeColor(context)))
                            .build()
            );
            addView(threadCountView);

            this.subjectView = TextViewFactoryKt.createTitleView(context);
            RelativeLayout.LayoutParams subjectParams = new RelativeLayout.LayoutParams(-2, -2);
            subjectParams.addRule(15);
            subjectParams.addRule(9);
            // Rules 15, 9 and 0 (LEFT_OF the badge) centre the subject vertically from the left
            // edge and stop it before the badge, so a long subject does not run under it.
            subjectParams.addRule(0, threadCountView.getId());
            subjectView.setLayoutParams(subjectParams);
            subjectView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // With a null typeface, Android uses its default family in bold.
            subjectView.setTypeface(null, Typeface.BOLD);
            subjectView.setId(View.generateViewId());
            addView(subjectView);
        }

        public final TextView getSubjectTextView() {
            return subjectView;
        }

        public final TextView getThreadCountTextView() {
            return threadCountView;
        }
    }
}
