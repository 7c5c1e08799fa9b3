/*
 * Adds nothing to Kotlin's class-descriptor contract.
 */
package i7;

public interface c_2 extends kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor {
}
