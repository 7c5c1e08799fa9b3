/*
 * Wraps an HTTP failure status and its raw body as an exception, classified once at construction
 * into a Type subclass. For 498 and 423 the body is also parsed as JSON to fill that Type's fields
 * from the cause of the first error; unlisted codes become Failed.
 */
package com.mitanex.mitanex.api

import app.util.decodeBase64
import app.util.defaultConfig

class HTTPError(val responseCode: Int, val errorBody: String?) :
    Exception("${responseCode.toString()} HTTPError") {

    val type: Type = when (responseCode) {
        406 -> Type.UnsupportedApiVersion()
        401 -> Type.FailedAuthentication()
        440 -> Type.ExpiredDeviceKey()
        498 -> {
            // A null body, a missing or non-list errors value, or an empty list leaves errors
            // null, and then every field below is null.
            val errors = errorBody?.let {
                ((defaultConfig()
                    .fromJson(it, Map::class.java) as Map<*, *>)["errors"] as? List<*>)
                    ?.firstOrNull() as Map<*, *>?
            }
            val cause: Map<*, *>? = errors?.get("cause") as? Map<*, *>
            // Read as Number so any numeric JSON value is accepted; toInt then truncates it, e.g.
            // 3.0 becomes expectedVersion 3.
            val version = cause?.get("expected_version") as? Number
            val publicKey = cause?.get("expected_public_key") as? String
            Type.OutdatedUserKey(version?.toInt(), publicKey?.decodeBase64())
        }
        403 -> Type.AccessDenied()
        409 -> Type.Conflict()
        423 -> {
            val errors = errorBody?.let {
                ((defaultConfig()
                    .fromJson(it, Map::class.java) as Map<*, *>)["errors"] as? List<*>)
                    ?.firstOrNull() as Map<*, *>?
            }
            val cause: Map<*, *>? = errors?.get("cause") as? Map<*, *>
            // An absent field or a value of another JSON type stays null rather than failing the
            // cast.
            val deleted = cause?.get("deleted") as? Boolean
            val lockByUserId = cause?.get("lock_by_user_id") as? String
             Type.DeviceLocked(deleted, lockByUserId)
        }
        else -> Type.Failed()
    }

    sealed class Type {
        class UnsupportedApiVersion: Type()
        class ExpiredDeviceKey: Type()
        class OutdatedUserKey(val expectedVersion: Int?, val expectedPublicKey: ByteArray?): Type()
        class FailedAuthentication: Type()
        class AccessDenied: Type()
        class Conflict: Type()
        class DeviceLocked(val isDeleted: Boolean?, val lockByUserID: String?): Type()
        class Failed: Type()
    }
}
