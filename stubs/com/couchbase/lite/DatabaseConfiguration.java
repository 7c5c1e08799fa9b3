// Stand-in for Couchbase Lite's DatabaseConfiguration: the directory a database lives in.
package com.couchbase.lite;

public final class DatabaseConfiguration {
    /**
     * This field stays null until it is set in this stub, while Couchbase Lite's configuration
     * starts out with its default database directory.
     */
    private String directory;

    public DatabaseConfiguration setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public String getDirectory() {
        return directory;
    }
}
