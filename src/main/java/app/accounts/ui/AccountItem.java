/*
 * Builds and binds the RecyclerView row for one Account in a FlexibleAdapter list: an icon, the
 * account's display name beside it, and its email underneath. createViewHolder builds an
 * AccountItemView in code and wraps it in an AccountItemHolder. bindView then writes this item's
 * account into that holder's two text views. A holder can be rebound to a different AccountItem,
 * so bindView overwrites both texts on each bind. Two items are equal when their accounts have
 * equal ids.
 */
package app.accounts.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.model.Account;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.ColorResourcesKt;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class AccountItem extends AbstractFlexibleItem {
   private final Account account;

   public AccountItem(Account account) {
      super();
      Intrinsics.checkNotNullParameter(account, "account");
      this.account = account;
   }

   @Override
   public int getLayoutRes() {
      return 2131493011;
   }

   @Override
   public boolean equals(Object other) {
      // Only the account id is compared, so two items built from separate Account objects with the
      // same id are equal. Any object that is not an AccountItem is unequal.
      return !(other instanceof AccountItem) ? false : Intrinsics.areEqual(this.account.getId(), ((AccountItem)other).account.getId());
   }

   @Override
   public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
      // The cast assumes the holder came from this class's createViewHolder. A holder of any other
      // type throws ClassCastException here.
      this.bindView(adapter, (AccountItem.AccountItemHolder)holder, position, payloads);
   }


   @Override
   public int getItemViewType() {
      // The type is the hash of this class's toString() string, so every AccountItem shares one
      // view type. The other item classes hash their own class strings.
      return AccountItem.class.toString().hashCode();
   }

   public void bindView(FlexibleAdapter adapter, AccountItem.AccountItemHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // Both texts are set on every bind because a reused holder still shows whatever account it
      // displayed last.
      holder.getLayout().getDisplayNameTextView().setText(this.account.getDisplayName());
      holder.getLayout().getEmailTextView().setText(this.account.getEmail());
   }

   @Override
   public AccountItem.AccountItemHolder createViewHolder(View view, FlexibleAdapter adapter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      // The incoming view is used only for its Context. The row itself is the AccountItemView
      // built next.
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      AccountItem.AccountItemView layout = new AccountItem.AccountItemView(context);
      return new AccountItem.AccountItemHolder(layout, adapter);
   }

   public final Account getAccount() {
      return this.account;
   }

   public static final class AccountItemHolder extends FlexibleViewHolder {
      private final AccountItem.AccountItemView layout;

      public AccountItemHolder(AccountItem.AccountItemView layout, FlexibleAdapter adapter) {
         super(layout, adapter);
         Intrinsics.checkNotNullParameter(layout, "layout");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.layout = layout;
      }

      public final AccountItem.AccountItemView getLayout() {
         return this.layout;
      }
   }

   /**
    * Lays out an icon centred vertically at the left, the display name to its right, and the email
    * below the name, starting at the name's left edge. The placement uses RelativeLayout rules
    * that refer to generated view ids.
    */
   public static final class AccountItemView extends RelativeLayout {
      private final TextView displayNameTextView;
      private final TextView emailTextView;

      public AccountItemView(Context context) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width row with wrapped
         // height. Gravity 3 is Gravity.LEFT.
         this.setLayoutParams(new LayoutParams(-1, -2));
         this.setGravity(3);
         int padding = SpacerFactory.getSpacing(context);
         this.setPadding(padding, padding, padding, padding);
         ThemeBackgroundKt.setSecondaryBackground((View)this, context);
         ImageView iconView = new ImageView(context);
         LayoutParams iconParams = new LayoutParams(-2, -2);
         // Rule 15 is CENTER_VERTICAL.
         iconParams.addRule(15);
         iconView.setLayoutParams(iconParams);
         iconView.setImageResource(2131231203);
         iconView.setColorFilter(ColorResourcesKt.getIconColor(context));
         // The icon needs an id because the name's RIGHT_OF rule refers to it. Without an id, that
         // rule has no anchor.
         iconView.setId(generateViewId());
         // Right padding of one spacing unit keeps the name from touching the icon.
         iconView.setPadding(0, 0, padding, 0);
         this.addView((View)iconView);
         this.displayNameTextView = TextViewFactoryKt.createTitleView(context);
         LayoutParams nameParams = new LayoutParams(-2, -2);
         // Rule 1 is RIGHT_OF, anchored to the icon's generated id.
         nameParams.addRule(1, iconView.getId());
         this.displayNameTextView.setLayoutParams(nameParams);
         this.displayNameTextView.setId(generateViewId());
         this.addView((View)this.displayNameTextView);
         this.emailTextView = TextViewFactoryKt.createBodyView(context);
         LayoutParams emailParams = new LayoutParams(-2, -2);
         // Rules 3 and 5 are BELOW and ALIGN_LEFT, both anchored to the name. This is why the name
         // receives its generated id before these rules are built.
         emailParams.addRule(3, this.displayNameTextView.getId());
         emailParams.addRule(5, this.displayNameTextView.getId());
         this.emailTextView.setLayoutParams(emailParams);
         this.emailTextView.setId(generateViewId());
         this.addView((View)this.emailTextView);
      }

      public final TextView getDisplayNameTextView() {
         return this.displayNameTextView;
      }

      public final TextView getEmailTextView() {
         return this.emailTextView;
      }
   }
}
