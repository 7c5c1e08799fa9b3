/*
 * Copies Realm data into Couchbase documents. migrateAccountsToCouchbase writes every account,
 * every recovery and the first account-history record of the accounts realm into the accounts
 * database, all inside one batch. migrateUserToCouchbase copies the local user of one user's realm
 * into that user's database. Keys, devices and orgs pass through UserKeys, LocalDevice and Org
 * before becoming document objects, and nullable source fields stay null. Each function closes its
 * realm only after its last read and save.
 */
package com.mitanex.mitanex.model.migrations

import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.RealmInitializer
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.AccountHistoryDocument
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.documents.RecoveryApproverDocument
import com.mitanex.mitanex.model.documents.RecoveryDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.objects.AccountHistoryObject
import com.mitanex.mitanex.model.objects.AccountObject
import com.mitanex.mitanex.model.objects.RecoveryObject
import com.mitanex.mitanex.model.objects.UserObject

/**
 * The three queries run before the batch, but their results are read while saving, so the realm is
 * closed as the last step inside the batch.
 */
fun migrateAccountsToCouchbase() {
    val couchbase = DatabaseManager.accountsCouchbase
    val accountsRealm = RealmInitializer.accountsRealm()
    val accounts = accountsRealm.where(AccountObject::class.java).findAll()
    val recoveries = accountsRealm.where(RecoveryObject::class.java).findAll()
    // Only one history record is migrated; when none exists, no AccountHistoryDocument is written.
    val history = accountsRealm.where(AccountHistoryObject::class.java).findFirst()
    couchbase.inBatch {
        for (accountObject in accounts) {
            val accountDocument = AccountDocument(accountObject.id, accountObject.email, accountObject.displayName)
            // Each stored key is wrapped as UserKeys and then converted; a null key or proposed
            // key leaves the document field null.
            accountDocument.key = accountObject.key?.let { UserKeyDocument.from(UserKeys(it)) }
            accountDocument.proposedKey = accountObject.proposedKey?.let { UserKeyDocument.from(UserKeys(it)) }
            accountDocument.mailCollectionID = accountObject.mailCollectionID
            accountDocument.inboxID = accountObject.inboxID
            // Devices go through two conversions, from Realm object to LocalDevice to
            // DeviceDocument; a missing device stays null.
            accountDocument.device = accountObject.device?.let { LocalDevice.from(it) }?.let { DeviceDocument.from(it) }
            accountDocument.proposedDevice = accountObject.proposedDevice?.let { LocalDevice.from(it) }?.let { DeviceDocument.from(it) }
            accountDocument.org = accountObject.org?.let { Org(it).orgDocument() }
            accountDocument.accountState = accountObject.accountState
            couchbase.save(accountDocument)
        }
        for (recoveryObject in recoveries) {
            val recoveryDocument = RecoveryDocument()
            recoveryDocument.email = recoveryObject.email
            // Every approver keeps its email, shard, key version and signature, in the same order
            // as the Realm list.
            recoveryDocument.approvers = recoveryObject.approvers.map {
                val approver =  RecoveryApproverDocument(it.email)
                approver.shard = it.shard
                approver.keyVersion = it.keyVersion
                approver.signature = it.signature
                approver
            }
            recoveryDocument.optionalsRequired = recoveryObject.optionalsRequired
            recoveryDocument.proposedDevice = recoveryObject.proposedDevice?.let { LocalDevice.from(it) }?.let { DeviceDocument.from(it) }
            recoveryDocument.serializedRecoveryData = recoveryObject.serializedRecoveryData
            couchbase.save(recoveryDocument)
        }
        if (history != null) {
            val historyDocument = AccountHistoryDocument()
            // Only the account's id is stored, so an unset lastUsedAccount gives a null
            // lastUsedAccountID.
            historyDocument.lastUsedAccountID = history.lastUsedAccount?.id
            couchbase.save(historyDocument)
        }
        accountsRealm.close()
    }
}

fun migrateUserToCouchbase(userID: String) {
    val userRealm = RealmInitializer.userRealm(userID)
    val couchbase = DatabaseManager.userCouchbase(userID)
    val userObject = UserObject.localUserInRealm(userRealm)
    val userDocument = UserDocument(userObject.userID, userObject.email)
    userDocument.displayName = userObject.displayName
    userDocument.mailCollectionID = userObject.mailCollectionID
    userDocument.inboxID = userObject.inboxID
    // Every stored key is converted, keeping its list order.
    userDocument.keys = userObject.keys.map { UserKeyDocument.from(UserKeys(it)) }
    userDocument.keyVersion = userObject.keyVersion
    userDocument.pushToken = userObject.pushToken
    // The document is always flagged as the local user, since it comes from localUserInRealm.
    userDocument.isLocalUser = true
    couchbase.save(userDocument)
    userRealm.close()
}
