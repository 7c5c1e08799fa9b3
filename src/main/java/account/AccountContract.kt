/*
 * Lets a presenter tie its Rx subscriptions to its screen's lifecycle. It only has to supply
 * getActivityView(); the default bindLifecycle builds the transformer from that screen's
 * lifecycle, so a stream compiled with it ends at the chosen event.
 */
package account

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent

interface AccountContract {
    interface Presenter {
        fun getActivityView(): AccountView

        /** Ends a subscription when the screen reaches the event (by default when it is destroyed). */
        fun <T> bindLifecycle(event: ActivityEvent = ActivityEvent.DESTROY): LifecycleTransformer<T> =
            RxLifecycle.bindUntilEvent(getActivityView().lifecycle(), event)
    }
}
