/*
 * Builds one row of the drawer menu for FlexibleAdapter, placed in a HeaderItem section. The row's
 * views are built in code by MenuItemView and held by MenuItemHolder. bindView sets the title,
 * icon, text color, icon tint and background on every bind, because all rows share one view type
 * and may get a recycled holder. Equality is by title only.
 */
package app.accounts.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

/**
 * Menu row inside a HeaderItem section. The selected state changes the background, text color and
 * icon tint.
 */
public final class DrawerMenuItem extends AbstractSectionableItem {
   /**
    * The title is the item's identity for equals and hashCode, as well as the row's text.
    */
   private final String title;
   private final boolean selected;
   /**
    * A drawable resource id, set on the icon on every bind.
    */
   private final int iconRes;

   public DrawerMenuItem(HeaderItem header, String title, boolean selected, int iconRes) {
      super(header);
      // The null checks run after super(header), so a null header has already been passed to the
      // superclass before the check throws.
      Intrinsics.checkNotNullParameter(header, "header");
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.selected = selected;
      this.iconRes = iconRes;
   }

   @Override
   public int getLayoutRes() {
      // FlexibleAdapter asks for this layout id. createViewHolder uses the view it is given only
      // for its Context and builds a MenuItemView in its place.
      return 2131493011;
   }

   @Override
   public boolean equals(Object other) {
      // Equality and hashCode both use only the title, keeping them consistent. The selected flag
      // and icon are ignored, so a change of selection alone does not count as a different item.
      return !(other instanceof DrawerMenuItem) ? false : Intrinsics.areEqual(this.title, ((DrawerMenuItem)other).title);
   }

   @Override
   public int hashCode() {
      return this.title.hashCode();
   }

   @Override
   public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
      // The cast needs the holder to come from createViewHolder, which always makes a
      // MenuItemHolder.
      this.bindView(adapter, (DrawerMenuItem.MenuItemHolder)holder, position, payloads);
   }

   @Override
   public int getItemViewType() {
      // This value comes from the class name string, so every DrawerMenuItem has the same view
      // type and any of their holders can be reused for any row.
      return DrawerMenuItem.class.toString().hashCode();
   }

   public void bindView(FlexibleAdapter adapter, DrawerMenuItem.MenuItemHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // The colors are resolved against the row view's own Context, so they follow that view's
      // theme.
      Context context = holder.getLayout().getContext();
      if (this.selected) {
         // A translucent grey highlight (alpha 36 of 255) marks the selected row.
         holder.getLayout().setBackgroundColor(Color.argb(36, 199, 207, 214));
      } else {
         // Both branches set the background, so a recycled view never keeps another row's
         // highlight.
         ThemeBackgroundKt.setSecondaryBackground((View)holder.getLayout(), context);
      }

      holder.getLayout().getTextView().setText((CharSequence)this.title);
      // The text is accent-colored only when the row is selected, and the default text color
      // otherwise, so a recycled row is reset either way.
      holder.getLayout().getTextView().setTextColor(this.selected ? ColorResourcesKt.getAccentColor(context) : ColorResourcesKt.getDefaultTextColor(context));
      holder.getLayout().getIconView().setImageResource(this.iconRes);
      // The icon tint matches the text color: accent when selected, the normal icon color
      // otherwise.
      holder.getLayout().getIconView().setColorFilter(this.selected ? ColorResourcesKt.getAccentColor(context) : ColorResourcesKt.getIconColor(context));
   }

   @Override
   public DrawerMenuItem.MenuItemHolder createViewHolder(View view, FlexibleAdapter adapter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // Each holder gets its own newly built row view.
      DrawerMenuItem.MenuItemView layout = new DrawerMenuItem.MenuItemView(context);
      return new DrawerMenuItem.MenuItemHolder(layout, adapter);
   }

   /**
    * Holds the row view, so binding reaches the icon and text through getLayout without looking
    * views up.
    */
   public static final class MenuItemHolder extends FlexibleViewHolder {
      private final DrawerMenuItem.MenuItemView layout;

      public MenuItemHolder(DrawerMenuItem.MenuItemView layout, FlexibleAdapter adapter) {
         super(layout, adapter);
         Intrinsics.checkNotNullParameter(layout, "layout");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.layout = layout;
      }

      public final DrawerMenuItem.MenuItemView getLayout() {
         return this.layout;
      }
   }

   /**
    * The row's layout: an icon followed by the title, with shared padding, built entirely in code.
    */
   public static final class MenuItemView extends LinearLayout {
      private final ImageView iconView;
      private final TextView textView;

      public MenuItemView(Context context) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         // The same spacing value pads the row on both sides and separates the text from the icon.
         int horizontalPadding = SpacerFactory.getSpacing(context);
         int verticalPadding = DimenUtils.dpToPx(10, context);
         this.setLayoutParams(new LayoutParams(-1, -2));
         this.setGravity(16);
         this.setOrientation(0);
         this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         // The icon is a fixed square, 22 dp on each side.
         int iconSize = DimenUtils.dpToPx(22, context);
         this.iconView = new ImageView(context);
         this.iconView.setLayoutParams(new LayoutParams(iconSize, iconSize));
         this.addView((View)this.iconView);
         // The text view comes from the shared factory, so the title has the same body text style
         // as other screens.
         this.textView = TextViewFactoryKt.createBodyView(context);
         this.textView.setLayoutParams(new LayoutParams(-2, -2));
         this.textView.setTextAlignment(5);
         this.textView.setPadding(horizontalPadding, 0, 0, 0);
         this.addView((View)this.textView);
         // This default background is replaced on every bind by either the highlight or the
         // secondary background.
         ThemeBackgroundKt.setSecondaryBackground((View)this, context);
      }

      public final ImageView getIconView() {
         return this.iconView;
      }

      public final TextView getTextView() {
         return this.textView;
      }
   }
}
