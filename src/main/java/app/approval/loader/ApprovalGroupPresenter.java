/*
 * Drives an approval-group screen. On resume it subscribes to the loader's state stream bound to
 * the activity lifecycle, stores each emitted item as the selection and shows it. On error it
 * shows a dialog whose dismissal closes the activity. Both navigation actions read the stored
 * selection, so they do nothing until an item has arrived. onDestroy disposes the same loader
 * object that supplies the stream.
 */
package app.approval.loader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mitanex.mitanex.model.ApprovalGroup;
import com.mitanex.mitanex.model.ApprovalGroupChange;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import kotlin.Unit;

public final class ApprovalGroupPresenter implements LifecycleActivityHost {

    private final ApprovalGroupView view;
    /**
     * The same object both builds the state stream in onResume and is disposed in onDestroy.
     */
    private final ApprovalGroupLoader disposables;
    /**
     * Null until the first successful emission, then replaced by each newer one.
     */
    private ApprovalGroupDisplayData selectedData;
    private final ApprovalGroupModule module;

    public ApprovalGroupPresenter(ApprovalGroupView view,
                                  ApprovalGroupModule module) {
        this.view = view;
        this.module = module;
        this.disposables = new ApprovalGroupLoader();
    }

    /**
     * Static accessors let the local handler classes reach the private module and selection
     * fields.
     */
    public static final ApprovalGroupModule getModule(ApprovalGroupPresenter presenter) {
        return presenter.module;
    }

    public static final void access$setSelectedData$p(ApprovalGroupPresenter presenter,
                                                      ApprovalGroupDisplayData data) {
        presenter.selectedData = data;
    }

    public final void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * Every resume creates a fresh subscription, and the composed lifecycle transformer ties each
     * one to the host's lifecycle.
     */
    public final void onResume() {
        Observable observable = this.disposables.buildState()
                                                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this,
                                                                                                                null,
                                                                                                                1, null));

        final class SuccessHandler extends Lambda implements Function1 {

            SuccessHandler() {
                super(1);
            }

            public final void handle(ApprovalGroupDisplayData data) {
                // The selection is stored before the view is updated, so an action triggered from
                // inside showApprovalGroup already sees the new data.
                ApprovalGroupPresenter.access$setSelectedData$p(ApprovalGroupPresenter.this, data);

                ApprovalGroupView activity = ApprovalGroupPresenter.this.getActivity();
                // A null item throws NullPointerException here instead of reaching the view.
                Intrinsics.checkNotNull(data);

                activity.showApprovalGroup(data);
            }

            @Override
            public Object invoke(Object data) {
                handle((ApprovalGroupDisplayData) data);

                return Unit.INSTANCE;
            }

        }

        Function1 onSuccess = (Function1) (new SuccessHandler());
        // Adapts the Kotlin function to RxJava's Consumer, which subscribe expects.
        Consumer successConsumer = item -> onSuccess.invoke(item);

        final class ErrorHandler extends Lambda implements Function1 {

            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                // The cast selects the Throwable overload below, so this does not call itself.
                this.invoke((Throwable) error);

                return Unit.INSTANCE;
            }

            /**
             * The Throwable is not used; the dialog has a fixed title and an OK button with no
             * click listener, so OK just dismisses it.
             */
            public final void invoke(Throwable e) {
                (new AlertDialog.Builder(getActivity()))
                    .setTitle((CharSequence) "Error Loading Recovery Group")
                    .setPositiveButton((CharSequence) "OK", (DialogInterface.OnClickListener) null)
                    .setOnDismissListener((DialogInterface.OnDismissListener) (new DialogInterface.OnDismissListener() {
                        // Any dismissal, by OK or otherwise, finishes the activity through the
                        // module.
                        @Override
                        public final void onDismiss(DialogInterface it) {
                            ApprovalGroupPresenter.getModule(ApprovalGroupPresenter.this)
                                                  .finishActivity(
                                                      ApprovalGroupPresenter.this
                                                          .getActivity());
                        }

                    })).create().show();
            }

        }

        Function1 onError = (Function1) (new ErrorHandler());
        Consumer errorConsumer = error -> onError.invoke(error);
        // The returned Disposable is not kept, so the lifecycle transformer is what ends this
        // subscription.
        observable.subscribe(successConsumer, errorConsumer);
    }

    /**
     * Needs both a group and a change, so without loaded data or without a pending change nothing
     * happens.
     */
    public final void viewApprovalGroupChanges() {
        if(this.selectedData != null) {
            ApprovalGroup approvalGroup = this.selectedData.getApprovalGroup();

            if(approvalGroup != null) {
                if(this.selectedData != null) {
                    ApprovalGroupChange approvalGroupChange = this.selectedData.getApprovalGroupChange();

                    if(approvalGroupChange != null) {
                        this.module.showApprovalGroupChanges(approvalGroup, approvalGroupChange);
                    }
                }
            }
        }

    }

    /**
     * Only the group is required, so editing works even when no change exists.
     */
    public final void editApprovalGroup() {
        if(this.selectedData != null) {
            ApprovalGroup approvalGroup = this.selectedData.getApprovalGroup();

            if(approvalGroup != null) {
                this.module.showApprovalGroupEdit(approvalGroup);
            }
        }

    }

    @Override
    public ApprovalGroupView getActivity() {
        return this.view;
    }

    /**
     * Delegates to the host's default helper, which binds until the given activity event.
     */
    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(this, event);
    }

}
