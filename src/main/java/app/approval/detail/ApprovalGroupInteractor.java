/*
 * Loads contacts and saves approval groups for the presenter that creates it. Contact lists flow
 * from the contacts manager, bound to that presenter's lifecycle, into a behavior subject that the
 * presenter subscribes to. Saving reads the current group from the approval-group manager once and
 * passes it, with the edited group, to the manager's save call. The constructor asks the manager
 * to reload its group, so a current group can be ready for the first save.
 */
package app.approval.detail;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import android.content.ContentResolver;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.managers.ApprovalGroupManager;
import com.mitanex.mitanex.model.managers.ContactsManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ApprovalGroupInteractor {
  @NotNull
  private final ApprovalGroupManager approvalGroupManager;
  @NotNull
  private final ContactsManager contactsManager;
  /**
   * Seeded with an empty list so a new subscriber always receives a value at once; after that it
   * replays the latest contact list.
   */
  @NotNull
  private final io.reactivex.subjects.BehaviorSubject groupSubject;
  @NotNull
  private final ApprovalGroupContract presenter;

  public ApprovalGroupInteractor(@NotNull ApprovalGroupContract presenter) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    this.presenter = presenter;
    this.approvalGroupManager = new ApprovalGroupManager();
    this.contactsManager = new ContactsManager();
    io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.createDefault(CollectionsKt.emptyList());
    Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
    this.groupSubject = subject;
    // The reload starts as soon as the interactor exists, ahead of any save that reads the
    // manager's group subject.
    this.approvalGroupManager.reloadApprovalGroup();
  }

  public final void close() {
    this.approvalGroupManager.close();
  }


  @NotNull
  public final io.reactivex.subjects.BehaviorSubject getGroupSubject() {
    return this.groupSubject;
  }

  @NotNull
  public final Observable saveGroup(@NotNull ApprovalGroup approvalGroup) {
    Intrinsics.checkNotNullParameter(approvalGroup, "approvalGroup");
    // take(1) uses only the group that is current when the save is subscribed, so later updates to
    // that subject cannot start another save.
    Observable firstGroup = this.approvalGroupManager.getApprovalGroupSubject().take(1L);
    final class SaveGroupFunction extends Lambda implements Function1 {
      public final io.reactivex.ObservableSource invoke(ApprovalGroup it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ApprovalGroupInteractor.this.approvalGroupManager.saveApprovalGroup(approvalGroup, it);
      }

      @Override
      public Object invoke(Object value) {
        return this.invoke((ApprovalGroup) value);
      }

      SaveGroupFunction() {
        super(1);
      }
    }
    Function1 saveFunction = new SaveGroupFunction();
    // Nothing is saved until the returned observable is subscribed. The manager gets the edited
    // group first and the current one second.
    Observable saved = firstGroup.flatMap(o1 -> flatMapSaveGroup(saveFunction, o1));
    Intrinsics.checkNotNullExpressionValue((Object) saved, "flatMap(...)");
    return saved;
  }

  private static final io.reactivex.ObservableSource flatMapSaveGroup(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    Intrinsics.checkNotNullParameter(value, "p0");
    return (io.reactivex.ObservableSource) function.invoke(value);
  }

  /**
   * Each call starts a new subscription, and each result replaces the subject's value. Errors go
   * to a handler that drops them, so a failed load keeps the last list and does not reach RxJava's
   * global error handler.
   */
  public final void loadContacts(@NotNull ContentResolver contentResolver, boolean hasContactsPermission) {
    Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
    Observable contacts = this.contactsManager.getContacts(contentResolver, hasContactsPermission).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this.presenter, null, 1, null));
    final class ContactsConsumer extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        this.invoke((List) value);
        return Unit.INSTANCE;
      }

      public final void invoke(List list) {
        groupSubject.onNext(list);
      }

      ContactsConsumer() {
        super(1);
      }
    }
    Function1 contactsConsumer = new ContactsConsumer();
    Consumer onNext = o -> invokeContactsNext(contactsConsumer, o);
    Function1 errorHandler = (Function1) IgnoreErrorHandler.instance;
    contacts.subscribe(onNext, o1 -> invokeErrorIgnore(errorHandler, o1));
  }

  private static final void invokeContactsNext(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  private static final void invokeErrorIgnore(Function1 function, Object value) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }
}
