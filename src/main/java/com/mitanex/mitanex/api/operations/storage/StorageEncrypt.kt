/*
 * Encrypts the data, or seals it to the encryptor's public key set when seal is true. It emits the
 * ciphertext with the uppercase hex SHA-256 of that ciphertext, not of the plaintext. A null from
 * either call throws inside create and reaches the subscriber as an error.
 */
package com.mitanex.mitanex.api.operations.storage

import io.reactivex.Observable

import com.mitanex.mitanex.model.EncryptorType

import app.util.encodeBytes as bytesToHexString
import app.util.sha256

class StorageEncrypt(val encryptor: EncryptorType, val data: ByteArray) {
    fun operation(seal: Boolean = false): Observable<Pair<ByteArray, String>> {
        return Observable.create<Pair<ByteArray, String>> { subscriber ->
            val encrypted = if (seal) {
                this.encryptor.seal(this.data, this.encryptor.publicKeySet)!!
            } else {
                this.encryptor.encrypt(this.data)!!
            }

            val shaBytes = sha256(encrypted)!!
            val shaHex = bytesToHexString(shaBytes).uppercase()

            subscriber.onNext(Pair(encrypted, shaHex))
            subscriber.onComplete()
        }
    }
}
