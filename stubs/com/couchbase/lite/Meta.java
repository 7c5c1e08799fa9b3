// Stand-in for Couchbase Lite's Meta: document metadata in queries.
package com.couchbase.lite;

public final class Meta {
    private Meta() {}

    /** The document ID; its result key is "id". */
    public static final MetaExpression id = new MetaExpression();
}
