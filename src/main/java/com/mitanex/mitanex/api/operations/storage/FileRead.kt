/*
 * Rebuilds data stored as index-named encrypted chunk files. Each file is read whole and decrypted
 * with an EMAIL-mode encryptor built from the two key sets, and the plaintexts are joined in order
 * into one array. Observable.concat subscribes to the chunks one after another, so the first
 * failing chunk ends the stream with its error.
 */
package com.mitanex.mitanex.api.operations.storage

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.model.EncryptorType

import io.reactivex.Observable

import app.util.concatBytes

class FileRead(
        val directory: File,
        val publicKeySet: EncryptorType.PublicKeySet,
        val privateKeySet: EncryptorType.PrivateKeySet
) {
    /**
     * A file name that is not an integer makes toInt throw from operation() itself, before any
     * Observable exists.
     */
    fun operation(): Observable<ByteArray> {
        // A null encryptor falls into the same FAILED branch as an empty directory.
        val decrypt = EncryptorType.from(publicKeySet, privateKeySet, EncryptorType.Mode.EMAIL)
        // Chunk files are named by their index, so sorting by that number restores chunk order.
        // A missing or unreadable directory lists nothing and fails below like an empty one.
        val content = directory.listFiles().orEmpty().sortedBy { it.name.toInt() }

        if(content.isNotEmpty() && decrypt != null) {
            // For chunks 0, 1 and 2, collectInto yields [p0, p1, p2]; concatBytes joins them, and
            // a null join becomes FAILED.
            return Observable.concat(content.map { file ->
                Observable.create<ByteArray> { o ->
                    val bytes = ByteArray(file.length().toInt())
                    // The buffer is sized to the file length, and a single read fills it from
                    // offset 0.
                    try {
                        BufferedInputStream(FileInputStream(file))
                                .apply {
                                    read(bytes, 0, bytes.size)
                                }
                                .close()
                    } catch (e: Throwable) {
                        return@create o.onError(e)
                    }

                    // A null result from open is reported as FAILED_DECRYPTION.
                    val plaintext = decrypt.open(bytes)

                    if (plaintext != null) {
                        o.onNext(plaintext)
                        o.onComplete()
                    } else {
                        return@create o.onError(APIError(APIError.Type.FAILED_DECRYPTION))
                    }
                }
            })
                    .collectInto(mutableListOf<ByteArray>()) { list, item -> list.add(item) }
                    .map { list -> concatBytes(list) ?: throw APIError(APIError.Type.FAILED) }
                    .toObservable()
        } else {
            return Observable.error(APIError(APIError.Type.FAILED))
        }

    }
}
