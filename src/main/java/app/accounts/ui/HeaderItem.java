/*
 * Defines a section header row for a FlexibleAdapter list, showing an icon and a bold title. The
 * constructor stores the title and icon resource. createViewHolder builds a HeaderView in code,
 * and bindView copies both stored values into it on every bind. equals and hashCode both use only
 * the title, so headers with the same title but different icons are treated as one item.
 */
package app.accounts.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

/**
 * Section header with an icon and a bold title. It is created shown (a FlexibleAdapter header
 * starts hidden).
 */
public final class HeaderItem extends AbstractHeaderItem {
   private final String title;
   /**
    * A drawable resource id passed to ImageView.setImageResource on every bind.
    */
   private final int iconRes;

   public HeaderItem(String title, int iconRes) {
      super();
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.iconRes = iconRes;
      this.setHidden(false);
   }

   @Override
   public int getLayoutRes() {
      return 2131493011;
   }

   @Override
   public boolean equals(Object other) {
      // Only the title is compared, which matches hashCode below: equal headers get equal hashes.
      // The icon plays no part in equality.
      return !(other instanceof HeaderItem) ? false : Intrinsics.areEqual(this.title, ((HeaderItem)other).title);
   }

   @Override
   public int hashCode() {
      // Hashes the title alone, so headers with equal titles fall in the same hash bucket.
      return this.title.hashCode();
   }

   @Override
   public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindView(adapter, (HeaderItem.HeaderHolder)holder, position, payloads);
   }

   @Override
   public int getItemViewType() {
      // The view type hashes this class's toString() string, shared by every header.
      return HeaderItem.class.toString().hashCode();
   }

   public void bindView(FlexibleAdapter adapter, HeaderItem.HeaderHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      holder.getLayout().getTextView().setText((CharSequence)this.title);
      // The icon is set here rather than in HeaderView, because the view is created without an
      // image.
      holder.getLayout().getIconView().setImageResource(this.iconRes);
   }

   @Override
   public HeaderItem.HeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      // The incoming view only supplies the Context for the new HeaderView.
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      HeaderItem.HeaderView headerView = new HeaderItem.HeaderView(context);
      return new HeaderItem.HeaderHolder(headerView, adapter);
   }

   public static final class HeaderHolder extends FlexibleViewHolder {
      private final HeaderItem.HeaderView layout;

      public HeaderHolder(HeaderItem.HeaderView headerView, FlexibleAdapter adapter) {
         super(headerView, adapter);
         Intrinsics.checkNotNullParameter(headerView, "layout");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.layout = headerView;
      }

      public final HeaderItem.HeaderView getLayout() {
         return this.layout;
      }
   }

   /**
    * A horizontal row holding the icon and then the title, with spacing between them.
    */
   public static final class HeaderView extends LinearLayout {
      private final ImageView iconView;
      private final TextView textView;

      public HeaderView(Context context) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         this.setLayoutParams(new LayoutParams(-1, -2));
         this.setOrientation(0);
         // Orientation 0 is horizontal, and gravity 16 is CENTER_VERTICAL.
         this.setGravity(16);
         int horizontalPadding = SpacerFactory.getSpacing(context);
         // The vertical padding is 14 dp, converted to pixels. Horizontal padding is one spacing
         // unit on both sides.
         int verticalPadding = DimenUtils.dpToPx(14, context);
         this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         ThemeBackgroundKt.setSecondaryBackground((View)this, context);
         this.iconView = new ImageView(context);
         this.iconView.setLayoutParams(new LayoutParams(-2, -2));
         this.addView((View)this.iconView);
         this.textView = TextViewFactoryKt.createTitleView(context);
         // Style 1 is Typeface.BOLD. The null family keeps the current typeface family.
         this.textView.setTypeface((Typeface)null, 1);
         this.textView.setLayoutParams(new LayoutParams(-2, -2));
         // 5 is TEXT_ALIGNMENT_VIEW_START, so the title aligns to the start side in both
         // left-to-right and right-to-left layouts.
         this.textView.setTextAlignment(5);
         // Left padding of one spacing unit keeps the title clear of the icon.
         this.textView.setPadding(horizontalPadding, 0, 0, 0);
         this.addView((View)this.textView);
      }

      public final ImageView getIconView() {
         return this.iconView;
      }

      public final TextView getTextView() {
         return this.textView;
      }
   }
}
