/*
 * Holds the mail search filter while the search screen edits it, and shows most changes on the
 * view at once. The presenter loads the sorted mailboxes once when built and builds a new
 * SearchFilter for every edit, copying the fields that edit leaves alone. On submit it hands the
 * final filter and the view to the filters module. showMailboxes turns the mailbox list into
 * items, marking the one the filter currently selects.
 */
package email.search2;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.managers.EmailSearchManager.SearchFilter;
import com.mitanex.mitanex.module.email.mailbox.MailboxItem;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmailSearchPresenter implements EmailSearchModule {
   @NotNull
   private final EmailSearchView view;
   @NotNull
   private final EmailSearchFiltersPresenterImpl module;
   @NotNull
   private SearchFilter searchFilter;
   @NotNull
   private final MailboxProvider mailboxProvider;
   @NotNull
   private final List<Mailbox> mailboxes;

   public EmailSearchPresenter(@NotNull EmailSearchView view, @NotNull EmailSearchFiltersPresenterImpl module, @NotNull SearchFilter searchFilter) {
      super();
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(module, "module");
      Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
      this.view = view;
      this.module = module;
      this.searchFilter = searchFilter;
      this.mailboxProvider = new MailboxProvider();
      // Fetched once here; selectMailbox positions and showMailboxes items both index this same
      // list.
      this.mailboxes = this.mailboxProvider.getMailboxes();
      this.getActivity().setSearchFilter(this.searchFilter);
   }

   public final void clearMailboxFilter() {
      this.searchFilter = new SearchFilter((Mailbox)null, this.searchFilter.getWithAttachmentsOnly(), this.searchFilter.getUnreadOnly());
      this.getActivity().setSearchFilter(this.searchFilter);
   }

   public final void selectMailbox(int position) {
      // A position at or past the list size leaves the filter unchanged, e.g. position 3 with
      // three mailboxes.
      if (position >= this.mailboxes.size()) {
         return;
      }

      this.searchFilter = new SearchFilter(this.mailboxes.get(position), this.searchFilter.getWithAttachmentsOnly(), this.searchFilter.getUnreadOnly());
      this.getActivity().setSearchFilter(this.searchFilter);
   }

   public final void setWithAttachmentsOnly(boolean withAttachmentsOnly) {
      this.searchFilter = new SearchFilter(this.searchFilter.getMailbox(), withAttachmentsOnly, this.searchFilter.getUnreadOnly());
      this.getActivity().setSearchFilter(this.searchFilter);
   }

   public final void setUnreadOnly(boolean unreadOnly) {
      // Only this setter does not push the new filter to the view; the value still reaches the
      // module on submitFilter.
      this.searchFilter = new SearchFilter(this.searchFilter.getMailbox(), this.searchFilter.getWithAttachmentsOnly(), unreadOnly);
   }

   public final void submitFilter() {
      this.module.applySearchFilter(this.searchFilter, this.getActivity());
   }

   public final void showMailboxes() {
      EmailSearchView activity = this.getActivity();
      // Pre-sized to the mailbox count.
      ArrayList<MailboxItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.mailboxes, 10));

      for (Mailbox mailbox : this.mailboxes) {
         Mailbox selected = this.searchFilter.getMailbox();
         // Mailboxes match the selection by identifier, not by object identity.
         items.add(new MailboxItem(mailbox, Intrinsics.areEqual(selected != null ? selected.identifier : null, mailbox.identifier)));
      }

      // The flag is true exactly when a mailbox filter is set.
      activity.setMailboxes(items, this.searchFilter.getMailbox() != null);
   }

   @NotNull
   @Override
   public EmailSearchView getActivity() {
      return this.view;
   }

   public final void onDestroy() {
      this.mailboxProvider.clear();
   }

   @NotNull
   @Override
   public LifecycleTransformer bindLifecycle(@NotNull ActivityEvent event) {
      return EmailSearchModule.ModuleEventHelper.dispatchEvent(this, event);
   }
}
