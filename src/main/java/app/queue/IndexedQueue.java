/*
 * Base queue that also reports a priority for an integer argument.
 */
package app.queue;

public interface IndexedQueue  extends BaseQueue {
    int getPriority(int n);
}
