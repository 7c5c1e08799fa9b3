package app.builtins;

import builtins.BuiltIns;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.DeclarationFilter;

import storage.NamedStorageManager;

/**
 * Process-wide built-ins created eagerly when the class loads, with every declaration allowed
 * through the filter.
 */
final class FallbackBuiltIns  extends BuiltIns {
        public static final Companion Companion = new Companion(null);
        private static final BuiltIns INSTANCE = new FallbackBuiltIns();

        private FallbackBuiltIns() {
            super(new NamedStorageManager("FallbackBuiltIns"));
            // The module is created in the constructor, so the single instance is ready before
            // getInstance returns it.
            this.createModule(true);
        }

        @Override
        protected DeclarationFilter.All getDeclarationFilter() {
            // Applies no filtering, so every declaration is accepted.
            return DeclarationFilter.All.INSTANCE;
        }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BuiltIns getInstance() {
            return FallbackBuiltIns.getInstance();
        }
    }

    public static final BuiltIns getInstance() {
        return INSTANCE;
    }
}
