/*
 * Splits data into pieces, encrypts each with an EMAIL-mode encryptor and writes it to directory
 * under its index, which is the layout FileRead reads back.
 */
package com.mitanex.mitanex.api.operations.storage

import java.io.File

import com.mitanex.mitanex.model.EncryptorType

import io.reactivex.Observable

import app.util.chunk

class FileWrite(
        val directory: File,
        val data: ByteArray,
        val publicKeySet: EncryptorType.PublicKeySet,
        val privateKeySet: EncryptorType.PrivateKeySet
) {
    fun operation(): Observable<Boolean> {
        // The !! throws from operation() itself when no encryptor can be built.
        val encrypt = EncryptorType.from(publicKeySet, privateKeySet, EncryptorType.Mode.EMAIL)!!
        // 2 MiB chunks, each encrypted and written to a file named by its index
        val fileChunks = chunk(data, 2097152).mapIndexed { index, chunk ->
            StorageEncrypt(encrypt, chunk).operation(
                    seal = true
            ).flatMap { encrypted ->
                PlaintextFileWrite(File(directory, index.toString()), encrypted.first).operation()
            }
        }

        // zip emits true only once every chunk write has emitted, and any chunk's error ends the
        // result.
        return Observable.zip(fileChunks) { it.toList() }.map { true }
    }
}
