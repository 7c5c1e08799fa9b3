// Stand-in for Couchbase Lite's CouchbaseLiteException: an error with its code.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {
    /** The library's code for a document that does not exist. */
    static final int NOT_FOUND = 7;

    private final int code;

    CouchbaseLiteException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
