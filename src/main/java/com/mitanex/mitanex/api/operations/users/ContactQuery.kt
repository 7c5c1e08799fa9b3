/*
 * Reads the device contacts provider's email rows into a list of Recipient and emits that list on
 * an Observable. Because the work sits inside Observable.create, each subscription runs the query
 * again, walks the cursor from first to last row, closes it, then emits the whole list once and
 * completes.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import com.mitanex.mitanex.model.Recipient

class ContactQuery(val contentResolver: ContentResolver) {
    fun operation(): Observable<List<Recipient>>
    {
        return Observable.create<List<Recipient>> {
            val cols = arrayOf(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS)
            // The selection keeps only rows whose MIMETYPE is the email item type; if query
            // returns null, the list stays empty and an empty list is still emitted.
            val cursor: Cursor? = contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    cols,
                    ContactsContract.CommonDataKinds.Email.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'", null, null)

            val list = ArrayList<Recipient>()

            cursor?.apply {
                // moveToFirst is false on a cursor with zero rows, so the do-while body never runs
                // in that case.
                if (moveToFirst()) {
                    do {
                        val displayName = getString(getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME))
                        val address = getString(getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
                        // Each row becomes a Recipient of display name and address, with the third
                        // argument null.
                        list.add(Recipient(displayName, address, null))
                    } while (moveToNext())
                }

                close()
            }

            it.onNext(list)
            it.onComplete()
        }
    }
}
