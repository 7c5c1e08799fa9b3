/*
 * Drives an approval-group editing screen. It keeps the group being edited, rebuilds it on each
 * add, remove or required-count change, and asks the view to redraw it. Contact suggestions reach
 * it through the interactor's subject, which the constructor subscribes to, and they are reloaded
 * each time onResume runs. Saving goes through the interactor: on success the module is told, and
 * on failure the view shows a message chosen by error type. Every view call goes through
 * getActivity, and the constructor already draws the group, so the view must be usable when the
 * presenter is built.
 */
package app.approval.detail;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import android.content.ContentResolver;

import androidx.core.content.ContextCompat;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.managers.ApprovalGroupManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.util.EmailValidatorKt;

public final class ApprovalEditPresenter implements ApprovalGroupContract {
  @NotNull
  private final ApprovalGroupView view;
  /**
   * Latest contact list pushed by the interactor. It starts empty and each emission replaces it
   * wholesale rather than merging, and getApprovers hands it out.
   */
  private List contacts;
  /**
   * On every edit this is replaced by a new ApprovalGroup rather than changed in place, and each
   * edit ends with showGroup so the view matches it.
   */
  private ApprovalGroup approvalGroup;
  private final ApprovalGroupPresenter module;
  private final ApprovalGroupInteractor interactor;

  public ApprovalEditPresenter(@NotNull ApprovalGroupView view, @NotNull ApprovalGroupPresenter module, @NotNull ApprovalGroup approvalGroup) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(module, "module");
    Intrinsics.checkNotNullParameter(approvalGroup, "approvalGroup");
    this.view = view;
    this.module = module;
    // The interactor gets this presenter so its contact loading is bound to the same lifecycle.
    this.interactor = new ApprovalGroupInteractor((ApprovalGroupContract) this);
    this.approvalGroup = approvalGroup;
    this.contacts = CollectionsKt.emptyList();
    // The group is drawn before subscribing, so the view shows it even while no contacts have
    // arrived.
    this.showGroup();
    // The subject is seeded with an empty list, so this subscription fires at once; the lifecycle
    // binding ends it with the screen.
    Observable contactUpdates = this.interactor.getGroupSubject().compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
    final class ContactsLoadedFunction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        this.invoke((List) value);
        return Unit.INSTANCE;
      }

      public final void invoke(List list) {
        contacts = list;
      }

      ContactsLoadedFunction() {
        super(1);
      }
    }
    Function1 contactsLoaded = new ContactsLoadedFunction();
    contactUpdates.subscribe(o -> invokeContactsLoaded(contactsLoaded, o));
  }

  private static final void invokeContactsLoaded(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  public static final void setContacts(ApprovalEditPresenter presenter, List contacts) {
    presenter.contacts = contacts;
  }

  private static final void invokeSaveSuccess(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  private static final void invokeSaveError(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  public static final ApprovalGroupPresenter getModule(ApprovalEditPresenter presenter) {
    return presenter.module;
  }

  /**
   * Runs on each onResume, so a permission granted while the screen was away takes effect on
   * return. A result of 0 from checkSelfPermission is PERMISSION_GRANTED, and the flag is passed
   * on with the content resolver instead of stopping the load here.
   */
  private final void refreshContacts() {
    boolean hasContactsPermission = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_CONTACTS") == 0;
    ApprovalGroupInteractor interactor = this.interactor;
    ContentResolver contentResolver = this.getActivity().getContentResolver();
    Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
    interactor.loadContacts(contentResolver, hasContactsPermission);
  }

  private final void showGroup() {
    this.getActivity().showApprovalGroup(this.approvalGroup);
  }

  public final void addApprover(@NotNull Recipient approver) {
    Intrinsics.checkNotNullParameter(approver, "approver");
    // Bad addresses are rejected before the duplicate check, so the group is never rebuilt for
    // them.
    if (!EmailValidatorKt.isValidEmail(approver.getEmail())) {
      this.getActivity().showError("'" + approver.getEmail() + "' isn't a valid email address.");
    } else {
      // Duplicates are found by comparing the email against each optional approver's user ID;
      // required users are not checked.
      Iterable optionalUsers = (Iterable) this.approvalGroup.getOptionalUsers();
      Collection userIds = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(optionalUsers, 10)));

      for (Object item : optionalUsers) {
        ApprovalGroup.Approver it = (ApprovalGroup.Approver) item;
        userIds.add(it.getUserID());
      }

      if (((List) userIds).contains(approver.getEmail())) {
        this.getActivity().showError("'" + approver.getEmail() + "' is already an approver");
      } else {
        String displayName = approver.getDisplayName();
        List newOptionalUsers = CollectionsKt.flatten((List) CollectionsKt.listOf(new List[]{this.approvalGroup.getOptionalUsers(), CollectionsKt.listOf(new ApprovalGroup.Approver(approver.getEmail(), displayName == null ? approver.getEmail() : displayName))}));
        // Each added approver raises the required count by one, e.g. 2 optional approvers needing
        // 1 become 3 needing 2.
        this.approvalGroup = new ApprovalGroup(this.approvalGroup.getRequiredUsers(), newOptionalUsers, this.approvalGroup.getOptionalsRequiredCount() + 1);
        this.showGroup();
      }
    }
  }

  public final void onAddClicked() {
    this.getActivity().showAddApprover();
  }

  public final void onRequiredCountClicked() {
    // The dialog gets the optional count as its range and the current count as its selection. It
    // opens only when the group's isValid check passes.
    if (!this.approvalGroup.isValid()) {
      this.getActivity().showError("Add at least one approver before selecting the required count");
    } else {
      this.getActivity().showRequiredCountDialog(this.approvalGroup.getOptionalUsers().size(), this.approvalGroup.getOptionalsRequiredCount());
    }
  }

  public final void removeApprover(@NotNull String approverEmail) {
    Intrinsics.checkNotNullParameter(approverEmail, "approverEmail");
    Iterable optionalUsers = (Iterable) this.approvalGroup.getOptionalUsers();
    Collection remainingUsers = (Collection) (new ArrayList());

    for (Object item : optionalUsers) {
      ApprovalGroup.Approver it = (ApprovalGroup.Approver) item;
      if (!Intrinsics.areEqual(it.getUserID(), approverEmail)) {
        remainingUsers.add(item);
      }
    }

    // Lowers the required count by the number of approvers removed. With 3 optional needing 1,
    // removing one gives 1 - (3 - 2) = 0. An email that matches no one leaves the count unchanged.
    int requiredCount = this.approvalGroup.getOptionalsRequiredCount() - (this.approvalGroup.getOptionalUsers().size() - ((List) remainingUsers).size());
    // A count of 0 while approvers remain becomes 1, so the example above ends with 2 needing 1; a
    // group that is now empty keeps 0.
    int newCount = requiredCount == 0 && !((List) remainingUsers).isEmpty() ? 1 : requiredCount;
    this.approvalGroup = new ApprovalGroup(this.approvalGroup.getRequiredUsers(), (List) remainingUsers, newCount);
    this.showGroup();
  }

  public final void saveGroup() {
    // The saving state shows first. The interactor's observable does no work until the subscribe
    // at the end of this method.
    this.getActivity().showSaving();
    Observable saveResult = this.interactor.saveGroup(this.approvalGroup).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
    final class SaveSuccessFunction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        this.invoke((Unit) value);
        return Unit.INSTANCE;
      }

      public final void invoke(Unit unit) {
        // Success goes to the module with the view, rather than being handled here.
        getModule(ApprovalEditPresenter.this).onSaved(getActivity());
      }

      SaveSuccessFunction() {
        super(1);
      }
    }
    final class SaveErrorFunction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
      }

      public final void invoke(Throwable error) {
        // The ADDING_SELF and NOT_ALL_EMAILS_EXIST types get specific messages. Any other
        // ApprovalError type, or any other throwable, gets the generic message.
        if (error instanceof ApprovalGroupManager.ApprovalError) {
          switch (((ApprovalGroupManager.ApprovalError) error).getType()) {
            case ADDING_SELF:
              getActivity().showError("You can't be in your own recovery group.");
              break;
            case NOT_ALL_EMAILS_EXIST:
              getActivity().showError("Members of your approval group must be ExampleApp users.");
              break;
            default:
              getActivity().showError("Something went wrong trying to save your recovery group.");
              break;
          }
        } else {
          getActivity().showError("Something went wrong trying to save your recovery group.");
        }
      }

      SaveErrorFunction() {
        super(1);
      }
    }
    Function1 onError = new SaveErrorFunction();
    Function1 onSuccess = new SaveSuccessFunction();
    saveResult.subscribe((Consumer) o -> invokeSaveSuccess(onSuccess, o), (Consumer) o -> invokeSaveError(onError, o));
  }

  /**
   * Returns the latest contact list, which is empty until the first load emits.
   */
  @NotNull
  public final List<Recipient> getApprovers() {
    return this.contacts;
  }


  @NotNull
  @Override
  public ApprovalGroupView getActivity() {
    return this.view;
  }

  /**
   * Keeps both user lists and replaces only the count, then redraws.
   */
  public final void setRequiredCount(int count) {
    this.approvalGroup = new ApprovalGroup(this.approvalGroup.getRequiredUsers(), this.approvalGroup.getOptionalUsers(), count);
    this.showGroup();
  }

  /**
   * Closes the interactor, which closes its approval-group manager.
   */
  public final void onDestroy() {
    this.interactor.close();
  }

  public final void onResume() {
    this.refreshContacts();
  }

  /**
   * Lifecycle binding is delegated to PresenterDefaults, which binds until the given activity
   * event.
   */
  @Override
  public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(@NotNull com.trello.rxlifecycle3.android.ActivityEvent event) {
    return PresenterDefaults.handleEvent(this, event);
  }

}
