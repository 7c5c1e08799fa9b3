/*
 * Builds the list of recipients from user documents in the local database, adding device contacts
 * when permission is granted. Both paths sort the same way and then drop repeated email addresses,
 * keeping the first entry of each after sorting.
 */
package com.mitanex.mitanex.model.managers

import android.content.ContentResolver
import app.util.toObservable
import com.mitanex.mitanex.api.operations.users.ContactQuery
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.documents
import io.reactivex.Observable

class ContactsManager {
    /**
     * The user database is obtained once, when the manager is constructed.
     */
    private val database = DatabaseManager.userCouchbase()

    fun getContacts(
        contentResolver: ContentResolver,
        hasContactPermission: Boolean
    ): Observable<List<Recipient>> {
        // User documents are read on every call, and those with an empty email are skipped.
        val databaseContacts = database.documents(UserDocument::class)
            .filter { document ->
                document.email.isNotEmpty()
            }
            .map { document ->
                Recipient(document)
            }

        // Without permission, device contacts are never queried and the database list is emitted
        // at once.
        if (!hasContactPermission) {
            // Entries with a display name come first, because false sorts before true. Ties are
            // then ordered by name and then by email. For example, "Ann" comes before an entry
            // with a null name. distinctBy then keeps a named entry over an unnamed one with the
            // same email.
            val contacts = databaseContacts.sortedWith(
                compareBy({ user ->
                    user.displayName.isNullOrEmpty()
                }, { user ->
                    user.displayName
                }, { user ->
                    user.email
                })
            ).distinctBy { user ->
                user.email
            }

            return Observable.just(contacts)
        }

        return ContactQuery(
            contentResolver = contentResolver
        ).operation().toObservable().map { androidContacts ->
            val contacts = databaseContacts + androidContacts as List<Recipient>

            contacts.sortedWith(
                compareBy({ user ->
                    user.displayName.isNullOrEmpty()
                }, { user ->
                    user.displayName
                }, { user ->
                    user.email
                })
            ).distinctBy { user ->
                user.email
            }
        }
    }
}
