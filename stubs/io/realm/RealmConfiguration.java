// Stand-in for Realm's RealmConfiguration: where a Realm lives and how it is opened.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    private final File directory;
    private final String name;
    final long schemaVersion;
    final RealmMigration migration;
    final Object[] modules;
    final byte[] encryptionKey;
    final boolean inMemory;

    private RealmConfiguration(Builder b) {
        directory = b.directory;
        name = b.name;
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        modules = b.modules;
        encryptionKey = b.encryptionKey;
        inMemory = b.inMemory;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public static final class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private Object[] modules;
        private byte[] encryptionKey;
        private boolean inMemory;

        /** The directory is the one Realm.init was given (the app's files directory). */
        public Builder() {
            directory = Realm.defaultDirectory();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            Object[] all = new Object[additionalModules.length + 1];
            all[0] = baseModule;
            System.arraycopy(additionalModules, 0, all, 1, additionalModules.length);
            this.modules = all;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            this.encryptionKey = key.clone();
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
