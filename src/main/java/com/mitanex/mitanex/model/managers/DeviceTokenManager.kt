/*
 * Registers or removes this device's push token on the server for the local user. Each emitted
 * server result reloads the user document and saves the token change, and any server error becomes
 * a false result.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable

import com.mitanex.mitanex.api.operations.users.UsersAddDevice
import com.mitanex.mitanex.api.operations.users.UsersRemoveDevice
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.save

class DeviceTokenManager {

    private val database = DatabaseManager.userCouchbase()

    fun close() {
    }

    fun removePushToken(): Observable<Boolean> {
        var localUser = UserDocument.localUser(database)
        // With no stored token there is nothing to unregister, so this returns false without
        // calling the server.
        val pushToken = localUser.pushToken ?: return Observable.just(false)
        return UsersRemoveDevice(localUser.email, pushToken).operation().doOnNext {
            localUser = UserDocument.localUser(database)
            localUser.pushToken = null
            database.save(localUser)

        }.onErrorReturn {
            false
        }
    }

    fun setPushToken(token: String): Observable<Boolean> {
        var localUser = UserDocument.localUser(database)
        // Setting a token needs local user data with a private key set. Without it, the Observable
        // errors instead of emitting false.
        localUser.privateKeySet ?: return Observable.error(Exception("No Local User Data"))
        return UsersAddDevice(localUser.email, token).operation().doOnNext {
            localUser = UserDocument.localUser(database)
            localUser.pushToken = token
            database.save(localUser)
        }.onErrorReturn { false }
    }
}
