/*
 * Each function forwards its arguments unchanged to the matching Database extension (document,
 * documents, save, purge, query), so lookups, ordering, null results and failures are exactly
 * those of the extensions; the wrappers hold no state and add no checks. The reified forms take
 * the class from the type argument instead of a KClass parameter.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.Ordering
import com.couchbase.lite.Query
import com.couchbase.lite.SelectResult
import kotlin.reflect.KClass

// The DocumentableKt functions in the forms their callers use: with the database as the first
// argument, and with the document class as a type argument.

fun <T : Documentable> document(database: Database, id: String, documentableClass: KClass<T>): T? =
    database.document(id, documentableClass)

/**
 * A null whereExpression is passed on as it is; the Database.document() form below relies on that
 * to fetch the single document of a type.
 */
fun <T : Documentable> document(database: Database, whereExpression: Expression?, documentableClass: KClass<T>): T? =
    database.document(whereExpression, documentableClass)

inline fun <reified T : Documentable> document(database: Database, id: String): T? =
    database.document(id, T::class)

// The receiver is the id.
inline fun <reified T : Documentable> String.document(database: Database): T? =
    database.document(this, T::class)

// The one document of this type, for types kept as a single document per database.
inline fun <reified T : Documentable> Database.document(): T? =
    document(null, T::class)

/**
 * Passes a null where expression, so all documents of the class come back in the given ordering.
 */
fun <T : Documentable> Database.documents(documentableClass: KClass<T>, ordering: Ordering): List<T> =
    documents(documentableClass, null, ordering)

fun save(database: Database, documentable: Documentable) = database.save(documentable)

fun <T : Documentable> purge(database: Database, document: T) = database.purge(document)

fun <T : Documentable> purge(database: Database, id: String, documentableClass: KClass<T>) =
    database.purge(id, documentableClass)

internal fun <T : Documentable> query(
    database: Database,
    select: Array<SelectResult>,
    whereExpression: Expression?,
    ordering: Ordering?,
    documentableClass: KClass<T>
): Query = database.query(select, whereExpression, ordering, documentableClass)
