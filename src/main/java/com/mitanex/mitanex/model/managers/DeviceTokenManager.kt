package com.mitanex.mitanex.model.managers

import N5.m_2

import com.mitanex.mitanex.api.operations.users.UsersAddDevice
import com.mitanex.mitanex.api.operations.users.UsersRemoveDevice
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.save

class DeviceTokenManager {

    private val database = DatabaseManager.userCouchbase()

    fun close() {
    }

    fun removePushToken(): m_2<Boolean> {
        var localUser = UserDocument.localUser(database)
        // With no stored token there is nothing to unregister, so this succeeds immediately with
        // false.
        val pushToken = localUser.pushToken ?: return m_2.V(false)
        return UsersRemoveDevice(localUser.email, pushToken).operation().F {
            // Reload the user before writing, since the document may have changed while the
            // request was in flight.
            localUser = UserDocument.localUser(database)
            localUser.pushToken = null
            database.save(localUser)

        }.e0 {
            false
        }
    }

    fun setPushToken(token: String): m_2<Boolean> {
        var localUser = UserDocument.localUser(database)
        // Registration needs a local private key set; without one this fails instead of calling
        // the server.
        localUser.privateKeySet ?: return m_2.I(Exception("No Local User Data"))
        return UsersAddDevice(localUser.email, token).operation().F {
            localUser = UserDocument.localUser(database)
            localUser.pushToken = token
            database.save(localUser)
        }.e0 { false }
    }
}
