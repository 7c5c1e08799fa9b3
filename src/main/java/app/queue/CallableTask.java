/*
 * Callable whose call method declares no checked exceptions.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
    @Override
    Object call();
}
