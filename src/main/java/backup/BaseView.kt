/*
 * Gives BackupPresenter one source for its page, derives the context from that page by default,
 * and supplies the transformer that requests are composed with.
 */
package backup

import android.content.Context
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** What BackupPresenter needs of its page: the page, a context, and requests tied to the page. */
interface BaseView {
    fun getView(): BackupView

    /**
     * The page is itself a Context, so implementers need only provide getView.
     */
    fun getContext(): Context = getView()

    /** Runs a request off the main thread, answers on it, and drops the answer once the page is destroyed. */
    fun <T> resolveRequest(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(getView().bindUntilEvent<T>(ActivityEvent.DESTROY))
    }
}
