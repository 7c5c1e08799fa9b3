package app.async;

/**
 * An element that can report whether it has completed.
 */
public interface Completable extends Y6.c_2 {
    /**
     * Returns {@code true} if this has completed.
     */
    boolean isCompleted();
}
