/*
 * Base for classes that wrap a Couchbase Lite MutableDocument. Its companion derives document IDs
 * from the class's simple name and a lowercased id, creates documents tagged with that type name,
 * and rebuilds subclass instances from fetched documents by reflection.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Document
import com.couchbase.lite.MutableDocument

import kotlin.reflect.KClass

abstract class Documentable {
    val document: MutableDocument

    constructor(document: MutableDocument) {
        this.document = document
    }

    abstract var id: String

    companion object {
        fun <T : Documentable> documentID(id: String, documentableClass: KClass<T>): String {
            // For example, id "ABC" with AccountDocument gives "AccountDocument:abc".
            return typeString(documentableClass) + ":" + id.lowercase()
        }

        // Wraps a mutable copy of the fetched document using the class's constructor that takes
        // one MutableDocument.
        fun <T : Documentable> fetchedDocument(document: Document, documentableClass: KClass<T>): T? {
            // Returns null when the class has no such constructor.
            val constructor = documentableClass.constructors.firstOrNull { it.parameters.singleOrNull()?.type?.classifier == MutableDocument::class } ?: return null
            // Only a constructor with exactly one MutableDocument parameter qualifies; for
            // AccountDocument that is the primary one, not the one taking three Strings.
            return constructor.call(document.toMutable())
        }

        fun <T : Documentable> newDocument(id: String, documentableClass: KClass<T>): MutableDocument {
            return MutableDocument(documentID(id, documentableClass))
                .setString("type", typeString(documentableClass))
        }

        fun <T : Documentable> typeString(documentableClass: KClass<T>): String {
            // simpleName is null for anonymous classes, where the !! throws.
            return documentableClass.simpleName!!
        }
    }
}
