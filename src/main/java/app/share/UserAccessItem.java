/*
 * Builds one row of the sharing list for a user whose access is being changed, placed under a
 * header section of a FlexibleAdapter. AccessRowLayout builds the row view in code and
 * AccessRowHolder wraps it. On each bind, bindHolderData fills the row from the
 * ModifiedSharedUser: the title, a subtitle that appears only when needed, and the new ShareType
 * label. Taps on the delete and edit buttons call the two callbacks given to the constructor.
 */
package app.share;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.api.drive.collections.ShareType;
import com.mitanex.mitanex.model.ModifiedSharedUser;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.module.HeaderItem;

import java.util.List;
import java.util.Locale;

import app.util.ThemeBackgroundKt;
import app.util.ColorResourcesKt;
import app.util.TextViewFactoryKt;
import app.util.SpacerFactory;
import app.util.DimenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one modified user and two tap handlers; items compare and hash by that user alone, so
 * items for equal users are equal even with different handlers.
 */
public final class UserAccessItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    private final ModifiedSharedUser modifiedUser;
    private final Function0 onDeleteTap;
    private final Function0 onEditTap;

    public UserAccessItem(HeaderItem header, ModifiedSharedUser modifiedUser, Function0 onDeleteTap, Function0 onEditTap) {
        super(header);
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(modifiedUser, "modifiedUser");
        Intrinsics.checkNotNullParameter(onDeleteTap, "onDeleteTap");
        Intrinsics.checkNotNullParameter(onEditTap, "onEditTap");
        this.modifiedUser = modifiedUser;
        this.onDeleteTap = onDeleteTap;
        this.onEditTap = onEditTap;
    }

    @Override
    public int getItemViewType() {
        // Hashes the class's string form, which gives the same value for every instance, so all
        // rows of this type share one view type and can reuse each other's holders.
        return UserAccessItem.class.toString().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if(!(other instanceof UserAccessItem)) return false;
        // Null-safe comparison of the wrapped users; hashCode below uses the same field, so equal
        // items have equal hashes.
        return Intrinsics.areEqual(((UserAccessItem) other).modifiedUser, modifiedUser);
    }

    @Override
    public int hashCode() {
        return modifiedUser.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast relies on createViewHolder having made the holder; any other holder type throws
        // ClassCastException.
        bindHolderData(adapter, (AccessRowHolder) holder, position, payloads);
    }

    @Override
    public AccessRowHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The passed view is used only for its Context; the row's content comes from a new
        // AccessRowLayout.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");


        return new AccessRowHolder(new AccessRowLayout(context), adapter);
    }

    public void bindHolderData(eu.davidea.flexibleadapter.FlexibleAdapter adapter, AccessRowHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        final User user = modifiedUser.getModifiedUser();
        final String displayName = user != null ? user.getDisplayName() : null;

        // A user with display name "Ann" shows "Ann"; with no user or no display name, the row
        // shows the user ID instead.
        holder.getLayout().getTitleTextView().setText(displayName != null ? displayName : modifiedUser.getUserID());

        String subtitle;
        if (displayName != null) {
            // Both strings are lowercased with Locale.ROOT so the comparison ignores case the same
            // way on every device locale.
            String userName = displayName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(userName, "toLowerCase(...)");

            String userID = modifiedUser.getUserID().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(userID, "toLowerCase(...)");
            // If we have a display name and they aren't the same
            if (!Intrinsics.areEqual(userName, userID)) {
                // Name "Ann" and ID "ann01" differ, so the ID becomes the subtitle; name "ANN01"
                // with ID "ann01" matches, and the subtitle stays empty.
                subtitle = modifiedUser.getUserID();
            } else {
                subtitle = "";
            }

        } else if (modifiedUser instanceof ModifiedSharedUser.Invite) {
            // Only an invite with no display name gets this fixed text; a known user without a
            // name gets an empty subtitle.
            subtitle = "Not yet on MitaNex";
        } else {
            subtitle = "";
        }

        holder.getLayout().getSubtitleTextView().setText(subtitle);


        TextView shareTypeTextView = holder.getLayout().getShareTypeTextView();

        ShareType newType = modifiedUser.getNewType();
        // A null new type throws here, before the label lookup, so every bound row must carry a
        // target access type.
        Intrinsics.checkNotNull(newType);
        String typeLabel = ShareTypeLabels.label(newType);

        shareTypeTextView.setText(typeLabel);

        // The colour is set on every bind and replaces the gray set when the layout was built.
        int shareTypeColor = ColorResourcesKt.getSecondaryIconColor(holder.getLayout().getContext());
        holder.getLayout().getShareTypeTextView().setTextColor(shareTypeColor);

        // Add the callbacks for when the objects are tapped.
        holder.getLayout().getDeleteButton().setOnClickListener((view) -> {
            // Listeners are replaced on each bind, so a recycled holder calls the handlers of the
            // item bound last, not those of an earlier one.
            this.onDeleteTap.invoke();
        });

        holder.getLayout().getEditButton().setOnClickListener((view) -> {
            this.onEditTap.invoke();
        });
    }

    public static final class AccessRowHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final AccessRowLayout layout;

        public AccessRowHolder(AccessRowLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public AccessRowLayout getLayout() {
            return this.layout;
        }
    }

    /**
     * The row is built in code: a white frame holds a padded RelativeLayout with the delete button
     * at the left and the edit button at the right. A spacer between the buttons holds the title,
     * the share type label and the subtitle.
     */
    public static final class AccessRowLayout extends FrameLayout {
        private final ImageButton deleteButton;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView shareTypeView;

        private final ImageButton editButton;

        public AccessRowLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");


            setBackgroundColor(Color.WHITE);

            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            RelativeLayout background = new RelativeLayout(context);
            background.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // 10 dp in pixels for this context; the outer horizontal padding doubles it, and the
            // spacer and label reuse it as side padding.
            int paddingY = DimenUtils.dpToPx(10, context);
            // Vertical padding of 10 and horizontal padding of 20
            background.setPadding(paddingY * 2, paddingY, paddingY * 2, paddingY);
            this.addView(background);


            RelativeLayout spacer = SpacerFactory.createSpacer(context);

            // Delete button
            deleteButton = new ImageButton(context);
            titleView = TextViewFactoryKt.createTitleView(context);
            subtitleView = TextViewFactoryKt.createBodyView(context);
            shareTypeView = TextViewFactoryKt.createTitleView(context);
            editButton = new ImageButton(context);

            // Lets the subtitle text auto-size with the default size range, along with the
            // single-line setup below.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitleView, 1);

            // IDs are generated before any RelativeLayout rule refers to them; the title and
            // subtitle get none because no rule names them.
            deleteButton.setId(View.generateViewId());
            spacer.setId(View.generateViewId());
            shareTypeView.setId(View.generateViewId());
            editButton.setId(View.generateViewId());

            // Add delete button
            int sizeInPx = DimenUtils.dpToPx(20, context);
            // A 20 dp square button, pinned left and centred vertically in the padded row.
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(sizeInPx, sizeInPx);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            deleteButton.setLayoutParams(buttonParams);
            ThemeBackgroundKt.setPrimaryBackground(deleteButton, context);
            deleteButton.setImageResource(2131230860);
            int deleteIconColor = ColorResourcesKt.getPrimaryIconColor(context);
            deleteButton.setColorFilter(deleteIconColor);
            background.addView(deleteButton);

            // Center stack of name, email, and share type
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            labelParams.addRule(RelativeLayout.END_OF, deleteButton.getId());
            // The edit button joins the same parent only later, but RelativeLayout resolves
            // sibling rules by ID at layout time, so the spacer fills the width between the two
            // buttons.
            labelParams.addRule(RelativeLayout.START_OF, editButton.getId());
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            spacer.setLayoutParams(labelParams);
            spacer.setPadding(paddingY, 0, paddingY, 0);
            background.addView(spacer);

            // Title, in the mid-left
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Keeps the title left of the share type label, so a long name is cut with an ellipsis
            // instead of overlapping the label.
            titleParams.addRule(RelativeLayout.LEFT_OF, shareTypeView.getId());

            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleView.setLayoutParams(titleParams);
            titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            spacer.addView(titleView);

            // Share type label on the right
            RelativeLayout.LayoutParams shareTypeButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            shareTypeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            shareTypeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            shareTypeView.setLayoutParams(shareTypeButtonParams);

            shareTypeView.setTextColor(Color.GRAY);
            shareTypeView.setPadding(paddingY, 0,paddingY,0);
            shareTypeView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            shareTypeView.setMaxLines(1);

            spacer.addView(shareTypeView);

            // Subtitle below the share type label.
            RelativeLayout.LayoutParams idParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // Full-width line under the label row; the middle ellipsis keeps both the start and
            // the end of a long ID visible.
            idParams.addRule(RelativeLayout.BELOW,shareTypeView.getId());
            idParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subtitleView.setLayoutParams(idParams);
            subtitleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            subtitleView.setMaxLines(1);
            subtitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            spacer.addView(subtitleView);


            // Edit button on right
            sizeInPx = DimenUtils.dpToPx(20, context);
            RelativeLayout.LayoutParams editButtonParams = new RelativeLayout.LayoutParams(sizeInPx, sizeInPx);
            // Right-aligned in the outer RelativeLayout as a sibling of the spacer, whose START_OF
            // rule points here.
            editButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            editButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            editButton.setLayoutParams(editButtonParams);
            ThemeBackgroundKt.setPrimaryBackground(editButton, context);
            editButton.setImageResource(2131230882);

            int editIconColor = ColorResourcesKt.getPrimaryIconColor(context);
            editButton.setColorFilter(editIconColor);
            background.addView(editButton);
        }

        /**
         * These getters give bindHolderData the child views to fill and to attach tap listeners to
         * on each bind.
         */
        public ImageButton getDeleteButton() {
            return deleteButton;
        }
        public ImageButton getEditButton() {
            return editButton;
        }
        public TextView getShareTypeTextView() {
            return shareTypeView;
        }
        public TextView getSubtitleTextView() {
            return subtitleView;
        }
        public TextView getTitleTextView() {
            return titleView;
        }
    }
}
