/*
 * Builds a Java property descriptor from a getter, an optional setter and another property whose
 * name it reuses, and keeps all three in fields. Modality, visibility and source element come from
 * the getter.
 */
package i7;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

public final class d_2 extends JavaPropertyDescriptor {

    private final SimpleFunctionDescriptor S;

    private final SimpleFunctionDescriptor T;

    private final PropertyDescriptor U;

    public d_2(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor ownerDescriptor,
               SimpleFunctionDescriptor getterMethod,
               SimpleFunctionDescriptor setterMethod,
               PropertyDescriptor overriddenProperty) {
        // Annotations are empty and the kind is DECLARATION. The boolean flag is true only when a
        // setter is given. getterMethod and overriddenProperty are dereferenced here and must be
        // non-null, while setterMethod may be null.
        super(ownerDescriptor,
              kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY(),
              getterMethod.getModality(),
              getterMethod.getVisibility(),
              setterMethod != null,
              overriddenProperty.getName(),
              getterMethod.getSource(),
              null,
              kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION, false, null);

        this.S = getterMethod;
        this.T = setterMethod;
        this.U = overriddenProperty;
    }
}
