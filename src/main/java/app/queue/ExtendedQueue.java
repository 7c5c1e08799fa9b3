/*
 * Indexed queue that can also be disposed as an Rx resource.
 */
package app.queue;

import io.reactivex.disposables.Disposable;

public interface ExtendedQueue extends IndexedQueue, Disposable {
}
