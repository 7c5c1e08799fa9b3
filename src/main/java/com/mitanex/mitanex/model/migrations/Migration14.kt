package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import io.realm.RealmObjectSchema

fun migrateAccountsTo8(realm: DynamicRealm) {
    /**
     * UserKeyObject and DeviceObject: the 25519 key fields are renamed and empty Nist key fields are added.
     * DeviceObject additionally gets a new private25519KeySeed field.
     */
    realm.schema.get("UserKeyObject")!!.let { transformSchemaToFips(it, false) }
    realm.schema.get("DeviceObject")!!.let { transformSchemaToFips(it, true) }
}

fun migrateTo14(realm: DynamicRealm) {
    val keysSchema = realm.schema.get("UserKeyObject")
    keysSchema!!.apply {
        /**
         * UserKeys:
         * publicKey -> public25519Key: values are unchanged
         * privateKey -> private25519Key: values are unchanged
         * verifyKey -> verify25519Key: values are unchanged
         * signKey -> sign25519Key: values are unchanged
         * privateKeySeed -> private25519KeySeed: values are unchanged
         * signKeySeed -> sign25519KeySeed: values are unchanged
         * The new fields publicNistKey, privateNistKey, verifyNistKey and signNistKey start out empty.
         */
        transformSchemaToFips(this, false)
    }
}

/**
 * The renames need the old field names to be present, so running this twice on the same schema
 * would fail.
 */
private fun transformSchemaToFips(realmObjectSchema: RealmObjectSchema, addPrivateKeySeed: Boolean) {
    realmObjectSchema.apply {
        renameField("publicKey", "public25519Key")
            .renameField("privateKey", "private25519Key")
            .renameField("verifyKey", "verify25519Key")
            .renameField("signKey", "sign25519Key")
            .renameField("signKeySeed", "sign25519KeySeed")
            .addField("publicNistKey", ByteArray::class.java)
            .addField("privateNistKey", ByteArray::class.java)
            .addField("verifyNistKey", ByteArray::class.java)
            .addField("signNistKey", ByteArray::class.java)
    }
    // When true, a new empty private25519KeySeed field is added; when false, the existing
    // privateKeySeed field is renamed to it.
    if (addPrivateKeySeed) {
        realmObjectSchema.addField("private25519KeySeed", ByteArray::class.java)
    } else {
        realmObjectSchema.renameField("privateKeySeed", "private25519KeySeed")
    }
}
