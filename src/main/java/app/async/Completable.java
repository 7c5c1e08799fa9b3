package app.async;

/**
 * An element that can report whether it has completed.
 */
public interface Completable extends kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor {
    /**
     * Returns {@code true} if this has completed.
     */
    boolean isCompleted();
}
