/*
 * Writes the bytes to the file only when the Observable is subscribed, then emits that same file
 * once and completes; an exception from the write reaches the subscriber as an error.
 */
package com.mitanex.mitanex.api.operations.storage

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream

class PlaintextFileWrite(val file: File, val data: ByteArray) {
    fun operation(): Observable<File> {
        return Observable.create { subscriber ->
            val stream = FileOutputStream(this.file)
            stream.write(this.data)
            stream.close()

            subscriber.onNext(this.file)
            subscriber.onComplete()
        }
    }
}
