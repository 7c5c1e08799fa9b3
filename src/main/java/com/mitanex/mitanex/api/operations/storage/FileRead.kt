package com.mitanex.mitanex.api.operations.storage

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.model.EncryptorType

import N5.m_2

import app.util.concatBytes

class FileRead(
        val directory: File,
        val publicKeySet: EncryptorType.PublicKeySet,
        val privateKeySet: EncryptorType.PrivateKeySet
) {
    fun operation(): m_2<ByteArray> {
        val decrypt = EncryptorType.from(publicKeySet, privateKeySet, EncryptorType.Mode.EMAIL)
        // Sorting restores chunk order, but by name as strings: "10" sorts before "2", so more
        // than ten chunks would join out of order.
        val content = directory.listFiles().sorted()

        // An empty directory or unusable key sets both fail with FAILED rather than returning
        // empty data.
        if(content.isNotEmpty() && decrypt != null) {
            return m_2.u(content.map { file ->
                m_2.w<ByteArray> { o ->
                    val bytes = ByteArray(file.length().toInt())
                    try {
                        BufferedInputStream(FileInputStream(file))
                                .apply {
                                    // A single read call; the code does not check whether it
                                    // filled the buffer.
                                    read(bytes, 0, bytes.size)
                                }
                                .close()
                    } catch (e: Throwable) {
                        return@w o.onError(e)
                    }

                    val plaintext = decrypt.open(bytes)

                    if (plaintext != null) {
                        o.e(plaintext)
                        o.a()
                    } else {
                        // Any chunk that fails to open fails the whole read.
                        return@w o.onError(APIError(APIError.Type.FAILED_DECRYPTION))
                    }
                }
            })
                    .l(mutableListOf<ByteArray>()) { list, item -> list.add(item) }
                    .l { list -> concatBytes(list) ?: throw APIError(APIError.Type.FAILED) }
                    .r()
        } else {
            return m_2.I(APIError(APIError.Type.FAILED))
        }

    }
}
