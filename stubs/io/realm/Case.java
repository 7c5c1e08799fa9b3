// Stand-in for Realm's Case: string matching in queries.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
