/*
 * Extends Kotlin's callable-member descriptor with one method that takes two types, a list and a
 * pair, and returns this interface.
 */
package i7;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.List;

import kotlin.Pair;

public interface a_2 extends kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor {

    a_2 V(KotlinType newOwner,
          List modality,
          KotlinType visibility,
          Pair kind);
}
