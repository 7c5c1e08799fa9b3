// Stand-in for Couchbase Lite's DataSource: a database in a query, under an alias (its name by default).
package com.couchbase.lite;

public final class DataSource {
    final Database database;
    final String alias;

    private DataSource(Database database, String alias) {
        this.database = database;
        this.alias = alias;
    }

    public static DataSource database(Database database) {
        return new DataSource(database, database.getName());
    }

    public DataSource as(String alias) {
        return new DataSource(database, alias);
    }
}
