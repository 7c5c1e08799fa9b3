/*
 * Helpers over RxJava 2 Observables that choose which scheduler runs the subscription and which
 * delivers items: the io or computation pool, or the Android main thread. They also debounce on
 * the main thread and zip two streams into kotlin Pairs. Each returns a new Observable built from
 * the source by operators.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class SchedulersKt {
    /**
     * Differs from subscribeComputationObserveMain only in passing io.reactivex.schedulers.Schedulers.io() to u0 instead of
     * io.reactivex.schedulers.Schedulers.computation(); both pass io.reactivex.android.schedulers.AndroidSchedulers.mainThread() to a0.
     */
    public static final Observable subscribeIoObserveMain(Observable source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // subscribeOn moves subscription and upstream work onto the io pool wherever it sits in
        // the chain, while observeOn switches only what comes after it, so subscribers receive
        // items on the main thread.
        Observable result = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "observeOn(...)");
        return result;
    }

    /**
     * An item is emitted only after ms passes with no newer item. With ms 300 and items at 0, 100
     * and 500 ms, the first item is dropped and the second is emitted at 400 ms on the main
     * thread.
     */
    public static final Observable debounceMillis(Observable source, int ms) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // ms is always read as milliseconds, with io.reactivex.android.schedulers.AndroidSchedulers.mainThread() as the third argument.
        Observable result = source.debounce(ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "debounce(...)");
        return result;
    }

    public static final Observable subscribeComputationObserveMain(Observable source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Observable result = source.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "observeOn(...)");
        return result;
    }

    /**
     * With no subscribeOn, subscription work is not moved; only downstream delivery switches to
     * the io pool.
     */
    public static final Observable observeIo(Observable source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // Only a0 is applied here, with the same io.reactivex.schedulers.Schedulers.io() that subscribeIoObserveMain passes to
        // u0.
        Observable result = source.observeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "observeOn(...)");
        return result;
    }

    /**
     * Switches only downstream delivery to the main thread and leaves where the source runs
     * unchanged.
     */
    public static final Observable observeMain(Observable source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Observable result = source.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "observeOn(...)");
        return result;
    }

    public static final Observable zipToPair(Observable source, Observable other) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Each combined pair from source and other becomes a Pair built by pairOf.
        Observable result = Observable.zip(source, other, (first, second) -> {
            return pairOf(first, second);
        });
        Intrinsics.checkNotNullExpressionValue(result, "zip(...)");
        return result;
    }

    /**
     * The null checks make a null t or u throw instead of being stored in a Pair.
     */
    private static final Pair pairOf(Object t, Object u) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(u, "u");
        return new Pair(t, u);
    }
}
