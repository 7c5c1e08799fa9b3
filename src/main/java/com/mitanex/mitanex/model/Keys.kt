/*
 * Top-level helpers that build the protobuf key messages. Each raw key is wrapped in a
 * VersionedKey, and these are combined with key and protocol versions into public or private user
 * key records.
 */
package com.mitanex.mitanex.model

import app.proto2.PublicUserKey
import app.proto2.UserKey
import app.proto2.VersionedKey
import com.google.protobuf.ByteString

/**
 * Reads only the private key's version field and is true exactly when it equals 2.
 */
val UserKey.privateKeyIsSeed: Boolean
    get() = this.privateKey.version == 2L

/**
 * ByteString.copyFrom copies the bytes, so later changes to key do not alter the message.
 */
fun key(key: ByteArray, protocolVersion: Long): VersionedKey = VersionedKey.newBuilder().setKey(ByteString.copyFrom(key)).setVersion(protocolVersion).build()

fun publicUserKey(
    publicKey: VersionedKey,
    verifyKey: VersionedKey,
    keyVersion: Long,
    protocolVersion: Long,
): PublicUserKey = PublicUserKey.newBuilder().setProtocolVersion(protocolVersion).setKeyVersion(keyVersion).setPublicKey(publicKey).setVerifyKey(verifyKey).build()

fun userKey(
    privateKey: VersionedKey,
    signingKey: VersionedKey,
    keyVersion: Long,
    protocolVersion: Long,
): UserKey = UserKey.newBuilder().setProtocolVersion(protocolVersion).setKeyVersion(keyVersion).setPrivateKey(privateKey).setSigningKey(signingKey).build()
