package i6;

import internal.Intrinsics;

import reactivex.Observable;

public abstract class a_2 {

    /**
     * The Iterable comes in as the first parameter and is named as the receiver.
     */
    public static final Observable a(Iterable $this$toObservable) {
        Observable observable = Observable.Q($this$toObservable);

        Intrinsics.b(observable, "Observable.fromIterable(this)");

        return observable;
    }

}
