/*
 * Turns the approvals stream from an ApprovalsManager into the lists a contract shows. The
 * constructor subscribes at once. Each emitted list goes through PendingFilter, is tied to the
 * contract's lifecycle through bindLifecycleDefault, and is then handed to setApprovals by
 * ApprovalsConsumer. reloadApprovals returns nothing, so callers see results only through
 * setApprovals.
 */
package app.approvals;

import com.mitanex.mitanex.model.Approval;
import com.mitanex.mitanex.model.managers.ApprovalsManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApprovalsPresenter {
    private final ApprovalsPresenterContract presenter;
    private final ApprovalsManager approvalsManager;

    public ApprovalsPresenter(final ApprovalsPresenterContract presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
        this.approvalsManager = new ApprovalsManager();
        Observable<List<Approval>> approvals = this.approvalsManager.getApprovals();
        Function1<List<Approval>, List<Approval>> filter = PendingFilter.INSTANCE;
        class ApprovalsConsumer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List list) {
                ApprovalsPresenterContract p = ApprovalsPresenter.this.presenter;
                // Fails with an exception if the stream emits null, so null is never passed on to
                // the contract.
                Intrinsics.checkNotNull(list);
                p.setApprovals(list);
            }

            ApprovalsConsumer() {
                super(1);
            }
        }
        Function1<List<Approval>, Unit> consumer = new ApprovalsConsumer();
        // The Disposable returned by subscribe is not kept, so the lifecycle binding is what ends
        // this subscription.
        approvals
                .map(o -> mapApprovals(filter, o))
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(presenter, null, 1, null))
                .subscribe(o -> dispatchApprovals(consumer, o));
    }

    /**
     * Bridges the Rx map step to the Kotlin function: it applies the function to the emitted list
     * and casts the result back to List.
     */
    private static final List mapApprovals(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) function.invoke(p0);
    }

    private static final void dispatchApprovals(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    public final void reloadApprovals() {
        this.approvalsManager.reload();
    }

    /**
     * Keeps approvals whose status equals "pending" and that are not expired, using two passes
     * that keep the original order. Example: [A pending and live, B pending and expired, C
     * approved] gives [A]. A null status fails areEqual and is dropped, and an empty input gives a
     * new empty list.
     */
    static final class PendingFilter extends Lambda implements Function1 {
        public static final PendingFilter INSTANCE;

        @Override
        public Object invoke(Object o) {
            return invoke((List) o);
        }

        public final List<Approval> invoke(List<Approval> approvalsList) {
            Intrinsics.checkNotNullParameter(approvalsList, "approvalsList");
            Iterable source = approvalsList;
            Collection destination = new ArrayList();
            for (Object element : source) {
                Approval it = (Approval) element;
                if (Intrinsics.areEqual(it.getStatus(), "pending")) {
                    destination.add(element);
                }
            }
            Iterable pending = (List) destination;
            destination = new ArrayList();
            for (Object element : pending) {
                Approval it = (Approval) element;
                if (!it.isExpired()) {
                    destination.add(element);
                }
            }
            return (List) destination;
        }

        PendingFilter() {
            super(1);
        }

        static {
            PendingFilter pendingFilter = new PendingFilter();
            INSTANCE = pendingFilter;
        }
    }
}
