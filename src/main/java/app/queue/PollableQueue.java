/*
 * Base queue whose poll declares no checked exceptions.
 */
package app.queue;

public interface PollableQueue extends BaseQueue {
    @Override
    Object poll();
}
