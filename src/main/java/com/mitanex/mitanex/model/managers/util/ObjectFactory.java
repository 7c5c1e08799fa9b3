/*
 * Creates Realm objects and copies unmanaged ones into a realm. createManagedObject builds an
 * instance through the class's no-argument constructor and hands it to safeCopyToRealm.
 * safeCopyToRealm joins a transaction that is already open, or wraps the copy in its own begin and
 * commit when none is open.
 */
package com.mitanex.mitanex.model.managers.util;

import io.realm.Realm;
import io.realm.RealmObject;

public class ObjectFactory {

    public static <E extends RealmObject> E createManagedObject(final Class<E> clazz,final Realm realm){
        try {
            // Any failure, whether in construction or in copying, is rethrown wrapped in a
            // RuntimeException.
            return safeCopyToRealm(clazz.newInstance(),realm);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Copies the object into the realm, opening and committing a transaction only if none is active
    public static <E extends RealmObject> E safeCopyToRealm(final E newObject,final Realm realm) {
        // An object that is already managed is returned unchanged, and no transaction is touched.
        if (newObject.isManaged()){
            return newObject;
        }
        boolean isTransaction = realm.isInTransaction();

        if (!isTransaction) {
            realm.beginTransaction();
        }

        E realmObject;
        try {
            realmObject = realm.copyToRealm(newObject);
        } catch (final RuntimeException e) {
            // Only a transaction that this method began is cancelled, so a caller's open
            // transaction is left for the caller to handle.
            if (!isTransaction) {
                realm.cancelTransaction();
            }
            throw e;
        }

        if (!isTransaction) {
            realm.commitTransaction();
        }

        return realmObject;
    }
}
