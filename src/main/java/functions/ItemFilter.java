/*
 * One method over plain Object, so a Java lambda can implement it.
 */
package functions;

/**
 * Tells which elements a FilteringIterator yields.
 */
public interface ItemFilter {
    boolean test(Object item);
}
