/*
 * Wraps any Iterable as an RxJava Observable that emits its elements in iteration order, and
 * checks that the result is non-null.
 */
package i6;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public abstract class a_2 {

    public static final Observable a(Iterable $this$toObservable) {
        Observable observable = Observable.fromIterable($this$toObservable);

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromIterable(this)");

        return observable;
    }

}
