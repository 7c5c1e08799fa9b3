// Stand-in for Realm's FieldAttribute: field attributes of a schema.
package io.realm;

public enum FieldAttribute {
    /**
     * INDEXED is absent here, unlike Realm's enum, which also has it.
     */
    PRIMARY_KEY, REQUIRED
}
