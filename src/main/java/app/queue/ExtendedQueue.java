package app.queue;

import common.Queue;

public interface ExtendedQueue extends IndexedQueue, Queue {
}
