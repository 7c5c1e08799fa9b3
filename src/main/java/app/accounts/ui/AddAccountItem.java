/*
 * Supplies the sub-item placed last in the account switcher: a full-width row with an icon and the
 * label "Add Account". createViewHolder builds an AddAccountView in code and wraps it in an
 * AddAccountHolder. bindView writes the label into that view. The item carries no data, so any two
 * instances compare equal.
 */
package app.accounts.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class AddAccountItem extends AbstractFlexibleItem {
   public AddAccountItem() {
      super();
   }

   @Override
   public int getLayoutRes() {
      return 2131493011;
   }

   @Override
   public boolean equals(Object other) {
      // With no fields to compare, type alone decides equality.
      return other instanceof AddAccountItem;
   }

   @Override
   public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
      // The cast assumes the holder was made by this class's createViewHolder.
      this.bindView(adapter, (AddAccountItem.AddAccountHolder)holder, position, payloads);
   }

   @Override
   public int getItemViewType() {
      // The view type hashes this class's toString() string, shared by every instance.
      return AddAccountItem.class.toString().hashCode();
   }

   public void bindView(FlexibleAdapter adapter, AddAccountItem.AddAccountHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // The label is a literal string rather than a resource. It is written on every bind, not at
      // construction.
      holder.getLayout().getAddAccountTextView().setText((CharSequence)"Add Account");
   }

   @Override
   public AddAccountItem.AddAccountHolder createViewHolder(View view, FlexibleAdapter adapter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      // The incoming view only supplies the Context for the new AddAccountView.
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      AddAccountItem.AddAccountView layout = new AddAccountItem.AddAccountView(context);
      return new AddAccountItem.AddAccountHolder(layout, adapter);
   }

   public static final class AddAccountHolder extends FlexibleViewHolder {
      private final AddAccountItem.AddAccountView layout;

      public AddAccountHolder(AddAccountItem.AddAccountView layout, FlexibleAdapter adapter) {
         super(layout, adapter);
         Intrinsics.checkNotNullParameter(layout, "layout");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.layout = layout;
      }

      public final AddAccountItem.AddAccountView getLayout() {
         return this.layout;
      }
   }

   /**
    * A horizontal row with the icon first and the label after it.
    */
   public static final class AddAccountView extends LinearLayout {
      private final TextView addAccountTextView;

      public AddAccountView(Context context) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         // Full width with wrapped height, laid out horizontally (orientation 0). Gravity 16 is
         // CENTER_VERTICAL, which lines the icon and label up on one axis.
         this.setLayoutParams(new LayoutParams(-1, -2));
         this.setOrientation(0);
         this.setGravity(16);
         int horizontalPadding = SpacerFactory.getSpacing(context);
         // The vertical padding is 24 dp, taller than the 14 dp that HeaderView uses. Horizontal
         // padding is one spacing unit.
         int verticalPadding = DimenUtils.dpToPx(24, context);
         this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         ThemeBackgroundKt.setSecondaryBackground((View)this, context);
         ImageView iconView = new ImageView(context);
         iconView.setLayoutParams(new LayoutParams(-2, -2));
         // The icon is fixed at construction, so bindView never touches it.
         iconView.setImageResource(2131231204);
         iconView.setColorFilter(ColorResourcesKt.getIconColor(context));
         this.addView((View)iconView);
         this.addAccountTextView = TextViewFactoryKt.createTitleView(context);
         // Left padding of one spacing unit separates the label from the icon.
         this.addAccountTextView.setPadding(horizontalPadding, 0, 0, 0);
         this.addAccountTextView.setLayoutParams(new LayoutParams(-2, -2));
         this.addView((View)this.addAccountTextView);
      }

      public final TextView getAddAccountTextView() {
         return this.addAccountTextView;
      }
   }
}
