// Stand-in for Realm's RealmConfiguration: where a Realm lives and how it is opened.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    private final File directory;
    private final String name;
    final boolean inMemory;

    private RealmConfiguration(Builder b) {
        directory = b.directory;
        name = b.name;
        inMemory = b.inMemory;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public static final class Builder {
        private final File directory;
        private String name = "default.realm";
        private boolean inMemory;

        /** The directory is the one Realm.init was given (the app's files directory). */
        public Builder() {
            directory = Realm.defaultDirectory();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The schema version, migration, modules and key shape a Realm file, and none is kept here: they change nothing. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        /**
         * The key is ignored here, while Realm rejects a null key or one that is not 64 bytes
         * long.
         */
        public Builder encryptionKey(byte[] key) {
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
