/*
 * A hot subject that passes each onNext, onError or onComplete only to observers subscribed at
 * that moment, with nothing replayed except the terminal event. Observers sit in a copy-on-write
 * array inside an AtomicReference: add and remove build a new array and retry compareAndSet until
 * no concurrent change gets in between. A terminal event swaps in TERMINATED, after which new
 * subscribers at once receive the stored error or completion. Each observer is wrapped in a
 * PublishSubscriber whose boolean flag marks disposal and stops delivery.
 */
package rx.subject;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Subject {

    // Marks a subject that has completed or failed
    static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];
    /**
     * This is a separate zero-length array from TERMINATED, so the identity checks can tell "no
     * observers yet" apart from "terminated".
     */
    static final PublishSubscriber[] EMPTY_SUBSCRIBERS = new PublishSubscriber[0];
    /**
     * Arrays stored here are never mutated after publication, so readers can iterate a snapshot
     * without locking.
     */
    final AtomicReference subscribers = new AtomicReference(EMPTY_SUBSCRIBERS);
    /**
     * Written before the TERMINATED swap in onError, so a reader that sees TERMINATED through the
     * atomic read also sees the error.
     */
    Throwable error;

    PublishSubject() {
    }

    public static PublishSubject create() {
        return new PublishSubject();
    }

    /**
     * Returns false once terminated so the caller can deliver the terminal event instead. Example:
     * [a, b] becomes a new array [a, b, t].
     */
    boolean add(PublishSubscriber t) {
        PublishSubscriber[] subs;
        PublishSubscriber[] newSubs;
        do {
            subs = (PublishSubscriber[]) this.subscribers.get();
            if (subs == TERMINATED) {
                return false;
            }

            int n = subs.length;
            newSubs = new PublishSubscriber[n + 1];
            System.arraycopy(subs, 0, newSubs, 0, n);
            newSubs[n] = t;
        } while (!this.subscribers.compareAndSet(subs, newSubs));

        return true;
    }

    void remove(PublishSubscriber t) {
        PublishSubscriber[] subs;
        PublishSubscriber[] newSubs;
        do {
            subs = (PublishSubscriber[]) this.subscribers.get();
            if (subs == TERMINATED) {
                return;
            }

            // An empty or unmatched array returns without a compareAndSet, so removing an absent
            // observer costs no write.
            if (subs == EMPTY_SUBSCRIBERS) {
                return;
            }

            int n = subs.length;
            int j = -1;

            for (int i = 0; i < n; ++i) {
                if (subs[i] == t) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            // Reusing the shared empty array keeps the identity check above valid after the last
            // observer leaves.
            if (n == 1) {
                newSubs = EMPTY_SUBSCRIBERS;
            } else {
                newSubs = new PublishSubscriber[n - 1];
                // Example: with n = 4 and j = 1, index 0 is copied, then old indices 2 and 3 shift
                // to 1 and 2.
                System.arraycopy(subs, 0, newSubs, 0, j);
                System.arraycopy(subs, j + 1, newSubs, j, n - j - 1);
            }
        } while (!this.subscribers.compareAndSet(subs, newSubs));

    }

    @Override
    public void onComplete() {
        // The early check makes a repeated onComplete a no-op. getAndSet then hands the old array
        // to exactly one caller.
        if (this.subscribers.get() != TERMINATED) {
            PublishSubscriber[] subs = (PublishSubscriber[]) this.subscribers.getAndSet(TERMINATED);

            for (PublishSubscriber pub : subs) {
                pub.onComplete();
            }

        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Once terminated, the subject accepts no upstream, so the new upstream is disposed at
        // once.
        if (this.subscribers.get() == TERMINATED) {
            d.dispose();
        }

    }

    @Override
    public void onNext(Object t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Delivery goes to the snapshot read here. Observers added during the loop miss this
        // value, and after termination the array is empty, so nothing is delivered.
        PublishSubscriber[] subs = (PublishSubscriber[]) this.subscribers.get();

        for (PublishSubscriber pub : subs) {
            pub.onNext(t);
        }

    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // An error after termination cannot reach any observer, so it goes to the global
        // RxJavaPlugins handler instead of being dropped.
        if (this.subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
        } else {
            this.error = t;
            PublishSubscriber[] subs = (PublishSubscriber[]) this.subscribers.getAndSet(TERMINATED);

            for (PublishSubscriber pub : subs) {
                pub.onError(t);
            }

        }
    }

    @Override
    protected void subscribeActual(Observer t) {
        // onSubscribe runs before add so the observer can dispose synchronously. A dispose at that
        // point finds nothing to remove, which is why the check below removes it again.
        PublishSubscriber ps = new PublishSubscriber(t, this);
        t.onSubscribe(ps);
        if (this.add(ps)) {
            if (ps.isDisposed()) {
                this.remove(ps);
            }
        } else {
            // A terminated subject replays only its terminal event: the stored error if there is
            // one, otherwise completion.
            Throwable ex = this.error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }

    }

    // Subject's state queries, which the copy lacked; TERMINATED with no error means completed.
    @Override
    public boolean hasObservers() {
        // Both EMPTY_SUBSCRIBERS and TERMINATED have length zero, so either reports no observers.
        return ((PublishSubscriber[]) this.subscribers.get()).length != 0;
    }

    @Override
    public boolean hasThrowable() {
        return this.subscribers.get() == TERMINATED && this.error != null;
    }

    @Override
    public boolean hasComplete() {
        return this.subscribers.get() == TERMINATED && this.error == null;
    }

    @Override
    public Throwable getThrowable() {
        return this.subscribers.get() == TERMINATED ? this.error : null;
    }

    /**
     * The inherited AtomicBoolean is the disposed flag: false means active, and true means events
     * are no longer forwarded.
     */
    static final class PublishSubscriber extends AtomicBoolean implements Disposable {

        final Observer downstream;
        final PublishSubject parent;

        PublishSubscriber(Observer actual, PublishSubject parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        public void onComplete() {
            if (!this.get()) {
                this.downstream.onComplete();
            }

        }

        public void onError(Throwable t) {
            // An error arriving after disposal goes to the global handler rather than to the
            // detached downstream.
            if (this.get()) {
                RxJavaPlugins.onError(t);
            } else {
                this.downstream.onError(t);
            }

        }

        public void onNext(Object t) {
            if (!this.get()) {
                this.downstream.onNext(t);
            }

        }

        @Override
        public boolean isDisposed() {
            return this.get();
        }

        @Override
        public void dispose() {
            // The compareAndSet from false to true lets only the first dispose call remove the
            // wrapper from its parent, so repeated calls do nothing.
            if (this.compareAndSet(false, true)) {
                this.parent.remove(this);
            }

        }
    }
}
