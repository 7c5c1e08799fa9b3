// Stands in for RxWorker of androidx.work:work-rxjava2 (not served): runs createWork() on the worker's executor and hands its result to WorkManager.
package androidx.work;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    public RxWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // This stub always subscribes on the background executor, while the library's RxWorker
        // subscribes on getBackgroundScheduler(), which a subclass can override.
        Disposable work = createWork().subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        // A stopped or cancelled work ends the subscription.
        future.addListener(() -> {
            if (future.isCancelled()) work.dispose();
        }, Runnable::run);
        return future;
    }
}
