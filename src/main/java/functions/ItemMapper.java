/*
 * One untyped method usable as a lambda; the result may differ in type from the input.
 */
package functions;

/**
 * Turns each element a MappingIterator reads into the one it yields.
 */
public interface ItemMapper {
    Object apply(Object item);
}
