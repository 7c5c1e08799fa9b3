/*
 * Provides the expandable top row of an account list: avatars for the stored accounts, plus the
 * local user's name and email. Its sub-items are an AccountItem for each other account, followed
 * by one AddAccountItem. The constructor builds that sub-item list once, and getSubItems returns
 * it. bindView fills an AccountSwitcherView through its holder, picks the expand arrow from the
 * expanded flag, and sets each avatar up either as the highlighted current user or as a clickable
 * switch target. setExpanded stores the flag and forwards the new state to onExpand, and avatar
 * taps reach onAccountSelection through onAccountClicked.
 */
package app.accounts.ui;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.model.Account;
import com.mitanex.mitanex.model.LocalUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.ExpandableViewHolder;
import avatar.AvatarView;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.FolderNameValidator;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;

public final class AccountSwitcherItem extends AbstractFlexibleItem implements IExpandable {
   /**
    * The full account list in caller order, current user included. bindView maps it position by
    * position onto the avatars.
    */
   private final List accounts;
   private final Function1 onAccountSelection;
   private final Function1 onExpand;
   /**
    * Built once in the constructor from the accounts passed in. Later changes to that list do not
    * rebuild it.
    */
   private final List items;
   /**
    * Starts false and changes only through setExpanded. isExpanded and bindView both read it.
    */
   private boolean expanded;
   private final LocalUser localUser;

   public AccountSwitcherItem(List accounts, LocalUser localUser, Function1 onExpand, Function1 onAccountSelection) {
      super();
      Intrinsics.checkNotNullParameter(accounts, "accounts");
      Intrinsics.checkNotNullParameter(localUser, "localUser");
      Intrinsics.checkNotNullParameter(onExpand, "onExpand");
      Intrinsics.checkNotNullParameter(onAccountSelection, "onAccountSelection");
      this.accounts = accounts;
      this.localUser = localUser;
      this.onExpand = onExpand;
      this.onAccountSelection = onAccountSelection;
      List itemList = (List)(new ArrayList());
      Iterable accountIterable = (Iterable)accounts;
      Collection otherAccounts = (Collection)(new ArrayList());
      Iterator iterator = accountIterable.iterator();

      // Sub-items: every account except the current user, then the "add account" entry
      Object element;
      while(iterator.hasNext()) {
         element = iterator.next();
         Account it = (Account)element;
         // Matching is by email, so every account sharing the local user's email is dropped.
         // Example: accounts [a, b, c] with a as the current user give sub-items [AccountItem(b),
         // AccountItem(c), AddAccountItem].
         if (!Intrinsics.areEqual(it.getEmail(), localUser.getEmail())) {
            otherAccounts.add(element);
         }
      }

      // This is only a capacity hint. collectionSizeOrDefault yields the collection's size,
      // falling back to 10 for a non-collection.
      Collection accountItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)otherAccounts, 10)));
      iterator = otherAccounts.iterator();

      while(iterator.hasNext()) {
         element = iterator.next();
         Account account = (Account)element;
         AccountItem accountItem = new AccountItem(account);
         accountItems.add(accountItem);
      }

      itemList.addAll(accountItems);

      // Added after the accounts, so the add entry is placed last. When no other accounts exist,
      // it is the only sub-item.
      itemList.add(new AddAccountItem());

      this.items = (List)(itemList);
   }

   @Override
   public boolean isExpanded() {
      return this.expanded;
   }

   @Override
   public int getLayoutRes() {
      return 2131493011;
   }

   @Override
   public boolean equals(Object other) {
      // No accounts or user data are compared, so any two AccountSwitcherItem instances are equal.
      return other instanceof AccountSwitcherItem;
   }

   @Override
   public List getSubItems() {
      return this.items;
   }

   @Override
   public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindView(adapter, (AccountSwitcherItem.AccountSwitcherHolder)holder, position, payloads);
   }

   @Override
   public int getExpansionLevel() {
      // The switcher is at the top level, 0.
      return 0;
   }

   @Override
   public int getItemViewType() {
      // The view type hashes this class's toString() string, shared by every instance.
      return AccountSwitcherItem.class.toString().hashCode();
   }

   @Override
   public void setExpanded(boolean value) {
      this.expanded = value;
      // The flag is stored before onExpand runs, so a callback that reads isExpanded sees the new
      // value. The arrow icon changes only when bindView next runs.
      this.onExpand.invoke(value);
   }

   public void bindView(FlexibleAdapter adapter, AccountSwitcherItem.AccountSwitcherHolder holder, int position, List payloads) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      holder.getLayout().getDisplayNameTextView().setText(this.localUser.getDisplayName());
      holder.getLayout().getEmailTextView().setText(this.localUser.getEmail());
      // Each state has its own icon resource, chosen from the expanded flag.
      int expandIcon = this.expanded ? 2131230861 : 2131230907;
      holder.getLayout().getExpandImageView().setImageResource(expandIcon);
      Iterator profileViewIterator = holder.getLayout().getProfileViews().iterator();

      // index pairs each avatar with the account at the same position. The negative check below
      // can only trip if the int counter overflows.
      int index = 0;
      while(profileViewIterator.hasNext()) {
         AvatarView profileView = (AvatarView)profileViewIterator.next();
         int nextIndex = index + 1;
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         AvatarView avatarView = profileView;
         // With three avatars and two accounts, the third avatar is set GONE (8), so no stale name
         // from an earlier bind shows. With five accounts, only the first three appear.
         if (index >= this.accounts.size()) {

            avatarView.setVisibility(8);
         } else {

            Account account = (Account)this.accounts.get(index);
            profileView.setTitleText(FolderNameValidator.capitalizeWords(account.getDisplayName()));
            avatarView.setVisibility(0);
            // The current user's avatar is filled and not clickable; the others switch accounts
            if (Intrinsics.areEqual(account.getEmail(), this.localUser.getEmail())) {
               int color = ColorResourcesKt.getAccentColor(holder.getLayout().getContext());
               // The listener is cleared because a reused holder may still carry one set for
               // another account. For the same reason, both branches set every colour the other
               // branch sets.
               avatarView.setOnClickListener((View.OnClickListener)null);
               avatarView.setFillColor(color);
               avatarView.setBackgroundColor(color);
               avatarView.setStrokeColor(color);
            } else {

               // The lambda captures this iteration's account, so each avatar selects its own
               // account.
               avatarView.setOnClickListener(view -> {
                         this.onAccountClicked(account, view);
                     });
               avatarView.setBackgroundColor(0);
               avatarView.setFillColor(0);
               avatarView.setStrokeColor(ColorResourcesKt.getIconColor(holder.getLayout().getContext()));
            }
         }
         index = nextIndex;
      }

   }

   /**
    * Only the account is forwarded to onAccountSelection. The clicked view is ignored.
    */
   private void onAccountClicked(Account account, View view) {

      this.onAccountSelection.invoke(account);
   }

   @Override
   public AccountSwitcherItem.AccountSwitcherHolder createViewHolder(View view, FlexibleAdapter adapter) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      AccountSwitcherItem.AccountSwitcherView layout = new AccountSwitcherItem.AccountSwitcherView(context);
      return new AccountSwitcherItem.AccountSwitcherHolder(layout, adapter);
   }

   public static final class AccountSwitcherHolder extends ExpandableViewHolder {
      private final AccountSwitcherItem.AccountSwitcherView layout;

      public AccountSwitcherHolder(AccountSwitcherItem.AccountSwitcherView layout, FlexibleAdapter adapter) {
         super(layout, adapter);
         Intrinsics.checkNotNullParameter(layout, "layout");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.layout = layout;
      }

      @Override
      protected boolean isViewExpandableOnClick() {
         // Returning true lets a click on the row toggle its sub-items open or closed.
         return true;
      }

      public final AccountSwitcherItem.AccountSwitcherView getLayout() {
         return this.layout;
      }
   }

   /**
    * Stacks a horizontal row of avatars, then a bold name below it, then the email below the name.
    * An arrow is pinned to the bottom-right corner.
    */
   public static final class AccountSwitcherView extends RelativeLayout {
      private final List profileViews;
      private final TextView displayNameTextView;
      private final TextView emailTextView;
      private final ImageView expandImageView;

      public AccountSwitcherView(Context context) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         this.setBackgroundColor(ColorResourcesKt.getBackgroundColor(context));
         this.setLayoutParams(new LayoutParams(-1, -2));
         this.setGravity(3);
         int padding = SpacerFactory.getSpacing(context);
         this.setPadding(padding, padding, padding, padding);
         LinearLayout avatarRow = new LinearLayout(context);
         avatarRow.setLayoutParams(new LayoutParams(-1, -2));
         avatarRow.setOrientation(0);
         // The row needs an id because the name's BELOW rule (rule 3) anchors to it.
         avatarRow.setId(generateViewId());
         // Each avatar is a 45 dp square, converted to pixels for this context.
         int avatarSize = DimenUtils.dpToPx(45, context);
         // Builds one avatar per value in 0 until spanCount, which is three. The loop value itself
         // is unused.
         Iterable range = RangesKt.until(0, ProfileGridConfig.getSpanCount());
         Collection avatarViews = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10)));
         Iterator rangeIterator = range.iterator();


         while(rangeIterator.hasNext()) {
            IntIterator intIterator = (IntIterator)rangeIterator;
            intIterator.nextInt();
            AvatarView avatarView = new AvatarView(context);
            avatarView.setLayoutParams(new LayoutParams(avatarSize, avatarSize));
            // -1 is opaque white as an ARGB int.
            avatarView.setTitleColor(-1);
            avatarView.setTitleSize(DimenUtils.dpToPx(18, context));
            avatarView.setSubtitleText("");
            avatarRow.addView((View)avatarView);
            // A spacer follows every avatar, including the last one.
            avatarRow.addView(SpacerFactory.createSpacer(15, context));
            avatarViews.add(avatarView);
         }

         this.profileViews = (List)avatarViews;
         this.addView((View)avatarRow);
         this.displayNameTextView = TextViewFactoryKt.createTitleView(context);
         // Style 1 is Typeface.BOLD. The null family keeps the view's current typeface family.
         this.displayNameTextView.setTypeface((Typeface)null, 1);
         this.displayNameTextView.setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
         LayoutParams nameParams = new LayoutParams(-2, -2);
         nameParams.addRule(3, avatarRow.getId());
         this.displayNameTextView.setLayoutParams(nameParams);
         // Top padding of one spacing unit separates the name from the avatar row.
         this.displayNameTextView.setPadding(0, padding, 0, 0);
         this.displayNameTextView.setId(generateViewId());
         this.addView((View)this.displayNameTextView);
         this.emailTextView = TextViewFactoryKt.createBodyView(context);
         this.emailTextView.setTextColor(ColorResourcesKt.getSecondaryTextColor(context));
         LayoutParams emailParams = new LayoutParams(-2, -2);
         emailParams.addRule(3, this.displayNameTextView.getId());
         this.emailTextView.setLayoutParams(emailParams);
         this.emailTextView.setId(generateViewId());
         this.addView((View)this.emailTextView);
         this.expandImageView = new ImageView(context);
         LayoutParams expandParams = new LayoutParams(-2, -2);
         // Rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM. The arrow's image is
         // not set here; bindView supplies it on each bind.
         expandParams.addRule(11);
         expandParams.addRule(12);
         this.expandImageView.setLayoutParams(expandParams);
         this.expandImageView.setColorFilter(ColorResourcesKt.getPrimaryTextColor(context));
         this.addView((View)this.expandImageView);
      }

      public final TextView getDisplayNameTextView() {
         return this.displayNameTextView;
      }

      public final TextView getEmailTextView() {
         return this.emailTextView;
      }

      public final ImageView getExpandImageView() {
         return this.expandImageView;
      }

      /**
       * Holds spanCount avatars in row order. bindView walks this list to place accounts.
       */
      public final List<AvatarView> getProfileViews() {
         return this.profileViews;
      }
   }
}
