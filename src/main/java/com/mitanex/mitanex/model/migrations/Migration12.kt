/*
 * Moves the key blob fields of AccountObject and UserObject into a new UserKeyObject class, with
 * one linked key per account and a keys list per user. Each path creates the class and copies
 * values with userKeyObjectFrom inside transform. The old fields are removed only afterwards, so
 * they are still readable during the copy.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmObjectSchema

/**
 * Migrations to migration version 12
 */

fun migrateAccountsTo6(realm: DynamicRealm) {
    // Creates the UserKeyObject class, so the realm is expected not to contain it yet.
    val keysSchema = createUserKeyObjectSchema(realm)
    realm.schema.get("AccountObject")!!.apply {
        addRealmObjectField("key", keysSchema).transform { obj ->
            val keysObject = userKeyObjectFrom(obj, realm)
            // An account with any of the five blobs missing keeps a null key.
            if (keysObject != null) {
                obj.setObject("key", keysObject)
            }
        }
            .removeField("publicKey")
            .removeField("privateKey")
            .removeField("verifyKey")
            .removeField("signKey")
            .removeField("signKeySeed")
            .removeField("keyVersion")
    }
}

fun migrateTo12(realm: DynamicRealm) {
    /**
     * Moves the key fields of UserObject (publicKey, privateKey, verifyKey, signKey, signKeySeed)
     * into a list of UserKeyObject.
     */
    val keysSchema = createUserKeyObjectSchema(realm)
    realm.schema.get("UserObject")!!.apply {
        // Users get the same conversion, but into a list; keyVersion stays on UserObject because
        // it is not removed here.
        addRealmListField("keys", keysSchema).transform { obj ->
            val keysList = obj.getList("keys")
            val keysObject = userKeyObjectFrom(obj, realm)
            if (keysObject != null) {
                keysList.add(keysObject)
            }
        }
            .removeField("publicKey")
           .removeField("privateKey")
           .removeField("verifyKey")
            .removeField("signKey")
            .removeField("signKeySeed")
    }

}

/**
 * Declares nullable byte-array fields and a required keyVersion; privateKeySeed is declared, but
 * userKeyObjectFrom never sets it.
 */
private fun createUserKeyObjectSchema(realm: DynamicRealm): RealmObjectSchema {
   return  realm.schema.create("UserKeyObject")
        .addField("publicKey", ByteArray::class.java)
        .addField("privateKey", ByteArray::class.java)
        .addField("privateKeySeed", ByteArray::class.java)
        .addField("verifyKey", ByteArray::class.java)
        .addField("signKey", ByteArray::class.java)
        .addField("signKeySeed", ByteArray::class.java)
        .addField("keyVersion", Int::class.java, FieldAttribute.REQUIRED)
}

/**
 * Returns null as soon as any of the five blobs is null, so a partial key set is never copied.
 * Otherwise it creates a new UserKeyObject holding the same bytes and the old keyVersion.
 */
private fun userKeyObjectFrom(dynamicObject: DynamicRealmObject, realm: DynamicRealm): DynamicRealmObject? {
    val publicKey = dynamicObject.getBlob("publicKey") ?: return null
    val privateKey = dynamicObject.getBlob("privateKey") ?: return null
    val verifyKey = dynamicObject.getBlob("verifyKey") ?: return null
    val signKey = dynamicObject.getBlob("signKey") ?: return null
    val signKeySeed = dynamicObject.getBlob("signKeySeed") ?: return null
    val keyVersion = dynamicObject.getInt("keyVersion")
    val keyObject = realm.createObject("UserKeyObject")
    keyObject.setBlob("publicKey", publicKey)
    keyObject.setBlob("privateKey", privateKey)
    keyObject.setBlob("verifyKey", verifyKey)
    keyObject.setBlob("signKey", signKey)
    keyObject.setBlob("signKeySeed", signKeySeed)
    keyObject.setInt("keyVersion", keyVersion)
    return keyObject
}
