/*
 * Member scope that gives a class one declared function, named clone. computeDeclaredFunctions
 * builds it as a protected, open member with the class as dispatch receiver and no extension
 * receiver. It has no type or value parameters and returns Any, taken from the built-ins of the
 * containing class. The name is created once when the class loads and is shared through
 * getCloneName and the Companion.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ClonerDescriptor extends GivenFunctionsMemberScope {
    public static final Companion Companion = new Companion(null);
    private static final Name cloneName;

    public ClonerDescriptor(StorageManager storageManager, ClassDescriptor containingClass) {
        super(storageManager, containingClass);
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(containingClass, "containingClass");
    }

    static {
        // Builds a plain identifier name, and the null check guards the result before it is cached
        // in the static field.
        Name identifier = Name.identifier("clone");
        Intrinsics.checkNotNullExpressionValue(identifier, "identifier(...)");
        cloneName = identifier;
    }

    @Override
    protected List computeDeclaredFunctions() {
        SimpleFunctionDescriptorImpl result = SimpleFunctionDescriptorImpl.create(this.getContainingClass(), Annotations.Companion.getEMPTY(), cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
        // The null extension receiver and empty lists mean clone() takes nothing. Modality.OPEN
        // lets subclasses override it, and PROTECTED limits callers to the class and its
        // subclasses.
        result.initialize(null, this.getContainingClass().getThisAsReceiverParameter(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), DescriptorUtilsKt.getBuiltIns(this.getContainingClass()).getAnyType(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
        // Returns a one-element list, so this scope declares no function other than clone.
        return CollectionsKt.listOf(result);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Forwards to the static getter, so both ways of asking return the same Name.
         */
        public final Name getCloneName() {
            return ClonerDescriptor.getCloneName();
        }
    }

    public static final Name getCloneName() {
        return cloneName;
    }
}
