/*
 * clear disposes every held request but leaves the queue usable for later ones.
 */
package register

import io.reactivex.disposables.CompositeDisposable

/**
 * The requests a screen has in flight, cancelled together when it closes.
 */
class RequestQueue {
    private val requests = CompositeDisposable()

    fun cancelAll() {
        requests.clear()
    }
}
