package app.builtins;

import annotations.Annotations;

import descriptors.CallableMemberDescriptor;
import descriptors.ClassDescriptor;
import descriptors.Modality;
import descriptors.SourceElement;
import descriptors.Visibilities;

import impl.SimpleFunctionDescriptor;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import names.Name;

import resolve.DescriptorUtils;

import scopes.GivenFunctionsScope;

import storage.StorageManager;

/**
 * Scope that declares one function named "clone" on the containing class.
 */
public final class ClonerDescriptor extends GivenFunctionsScope {
    public static final Companion Companion = new Companion(null);
    private static final Name cloneName;

    public ClonerDescriptor(StorageManager storageManager, ClassDescriptor containingClass) {
        super(storageManager, containingClass);
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(containingClass, "containingClass");
    }

    static {
        Name identifier = Name.identifier("clone");
        Intrinsics.checkNotNullExpressionValue(identifier, "identifier(...)");
        cloneName = identifier;
    }

    @Override
    protected List computeDeclaredFunctions() {
        // Built as a declaration with no annotations and no source element.
        SimpleFunctionDescriptor result = SimpleFunctionDescriptor.create(this.getContainingClass(), Annotations.Companion.getEmpty(), cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
        // No type parameters or value parameters; it returns Any, is open, and is protected.
        result.initialize(null, this.getContainingClass().getThisAsReceiverParameter(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), DescriptorUtils.getBuiltIns(this.getContainingClass()).getAnyType(), Modality.OPEN, Visibilities.PROTECTED);
        // A fresh descriptor is built on every call to this method.
        return CollectionsKt.listOf(result);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Name getCloneName() {
            return ClonerDescriptor.getCloneName();
        }
    }

    public static final Name getCloneName() {
        return cloneName;
    }
}
