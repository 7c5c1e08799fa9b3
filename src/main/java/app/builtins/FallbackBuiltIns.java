/*
 * Process-wide KotlinBuiltIns set up with its own lock-based storage manager. The single instance
 * is created when the class loads and builds its built-ins module in the constructor. It accepts
 * every platform-dependent declaration through the All filter, and getInstance and the Companion
 * both return that instance.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

final class FallbackBuiltIns  extends KotlinBuiltIns {
        public static final Companion Companion = new Companion(null);
        private static final KotlinBuiltIns INSTANCE = new FallbackBuiltIns();

        private FallbackBuiltIns() {
            super(new LockBasedStorageManager("FallbackBuiltIns"));
            this.createBuiltInsModule(true);
        }

        @Override
        protected PlatformDependentDeclarationFilter.All getPlatformDependentDeclarationFilter() {
            return PlatformDependentDeclarationFilter.All.INSTANCE;
        }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KotlinBuiltIns getInstance() {
            return FallbackBuiltIns.getInstance();
        }
    }

    public static final KotlinBuiltIns getInstance() {
        return INSTANCE;
    }
}
