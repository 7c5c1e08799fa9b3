/*
 * Downloads one email attachment. The key carried by the attachment's blocks is unwrapped with the
 * local user's keys. StorageLoad then fetches those blocks from the attachment's collection using
 * that key. The bytes are packed with the attachment's name and MIME type.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.storage.StorageLoad
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.BlockInterface
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.api.KeyUnwrapper
import io.reactivex.subjects.PublishSubject

class AttachmentLoad(val emailAttachment: EmailAttachment): KeyUnwrapper {

    /**
     * This stays null until operation runs, so callers must read it after calling operation to
     * follow download progress.
     */
    var progressSubject: PublishSubject<Double>? = null

    override val blocks: List<BlockInterface>
        get() = emailAttachment.blocks

    fun operation(): Observable<Attachment> {
        // A key that can't be unwrapped fails with FAILED_DECRYPTION before any download starts.
        val key = unwrapWithKeys(LocalUser.instance()) ?: return Observable.error(APIError(APIError.Type.FAILED_DECRYPTION))
        val emailCollectionID = emailAttachment.collectionID ?: return Observable.error(APIError(APIError.Type.FAILED))
        val storageLoad = StorageLoad(emailCollectionID, emailAttachment.blocks, key)
        progressSubject = storageLoad.progressSubject
        return storageLoad.operation().map {
            Attachment(emailAttachment.name, it, emailAttachment.mimeType!!)
        }
    }
}
