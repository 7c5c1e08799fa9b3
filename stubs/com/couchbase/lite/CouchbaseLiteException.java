// Stand-in for Couchbase Lite's CouchbaseLiteException: an error with its domain and code.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {
    /** The library's code for a document that does not exist. */
    static final int NOT_FOUND = 7;

    private final String domain;
    private final int code;

    public CouchbaseLiteException(String message, String domain, int code) {
        super(message);
        this.domain = domain;
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }
}
