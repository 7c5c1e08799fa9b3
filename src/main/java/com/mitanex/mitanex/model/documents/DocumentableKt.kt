@file:JvmName("DocumentableKt")

package com.mitanex.mitanex.model.documents

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.DictionaryInterface
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDictionaryInterface
import com.couchbase.lite.Ordering
import com.couchbase.lite.Query
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import app.util.decodeBase64
import app.util.toBase64String
import kotlin.reflect.KClass

/**
 * Unlike the id-based overload, a missing document is not caught here, so its exception reaches
 * the caller.
 */
fun <T : Documentable> Database.purge(document: T) = purge(Documentable.documentID(document.id, document::class))

/**
 * Deletes the stored document for this id and type; a missing document is treated as already
 * purged rather than as an error.
 */
fun <T : Documentable> Database.purge(id: String, documentableClass: KClass<T>) {
    try {
        purge(Documentable.documentID(id, documentableClass))
    } catch (e: CouchbaseLiteException) {
        // Code 7 means the document was not found, which is ignored
        if (e.code != 7) throw e
    }
}

fun Database.save(documentable: Documentable) = save(documentable.document)

internal fun <T : Documentable> Database.query(
    select: SelectResult,
    whereExpression: Expression? = null,
    ordering: Ordering? = null,
    documentableClass: KClass<T>
): Query {
    return query(
        arrayOf(select),
        whereExpression,
        ordering,
        documentableClass
    )
}

internal fun <T : Documentable> Database.query(
    select: Array<SelectResult>,
    whereExpression: Expression? = null,
    ordering: Ordering? = null,
    documentableClass: KClass<T>
): Query {
    // Every query is restricted to documents whose "type" matches this class, so different
    // document kinds sharing one database never mix.
    val typeExpression = Expression.property("type").equalTo(Expression.string(Documentable.typeString(documentableClass)))

    // A caller's filter is combined with the type check, never replacing it; with no filter only
    // the type check applies.
    val whereAndType = whereExpression?.let { typeExpression.and(it) } ?: typeExpression

    val select = QueryBuilder.select(*select).from(DataSource.database(this)).where(whereAndType)

    return ordering?.let { select.orderBy(it) } ?: select
}

fun <T : Documentable> Database.document(
    whereExpression: Expression?,
    documentableClass: KClass<T>
): T? {
    val typeExpression = Expression.property("type").equalTo(Expression.string(Documentable.typeString(documentableClass)))

    val whereAndType = whereExpression?.let { typeExpression.and(it) } ?: typeExpression

    // Only the first matching id is used; if several documents match, which one is returned
    // depends on the database's unordered result.
    val documentID = QueryBuilder.select(SelectResult.expression(Meta.id))
        .from(DataSource.database(this)).where(whereAndType)
        .execute().firstOrNull()
        ?.getString("id") ?: return null

    val doc = getDocument(documentID) ?: return null

    return Documentable.fetchedDocument(doc, documentableClass)
}

fun <T : Documentable> Database.documents(
    documentableClass: KClass<T>,
    whereExpression: Expression? = null,
    ordering: Ordering? = null
): List<T> {
    val meta = SelectResult.expression(Meta.id)

    val results = query(meta, whereExpression, ordering, documentableClass).execute()

    // Every selected row carries Meta.id, so the id is expected to be present.
    val ids = results.map { it.getString("id")!! }

    // Ids were just read from the same database, so each lookup is expected to succeed; a document
    // deleted in between would throw here.
    return ids.map { getDocument(it)!! }.map { Documentable.fetchedDocument(it, documentableClass)!! }
}

fun <T : Documentable> Database.document(
    id: String, documentableClass: KClass<T>
): T? {
    // The id is qualified by the type, so the same raw id can exist separately for different
    // document classes.
    val doc = getDocument(Documentable.documentID(id, documentableClass)) ?: return null

    return Documentable.fetchedDocument(doc, documentableClass)
}

/**
 * The document of type T with this id, or null.
 */
inline fun <reified T : Documentable> String.document(database: Database): T? = database.document(this, T::class)

internal fun DictionaryInterface.getByteArray(key: String): ByteArray? =
    this.getString(key)?.decodeBase64()

/**
 * Null data removes the key instead of storing null, so getByteArray later returns null for it.
 */
internal fun MutableDictionaryInterface.setByteArray(key: String, data: ByteArray?): DictionaryInterface {
    return data?.toBase64String()?.let { this.setString(key, it) }
            ?: remove(key)
}
