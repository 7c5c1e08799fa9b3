/*
 * Typed Kotlin forms of the SchedulersKt operators: each passes the stream through and casts the
 * raw result back to the caller's type, which the file-wide suppression allows. The casts are
 * unchecked, so a wrong element type shows up only where an item is used.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util

import io.reactivex.Observable

// Kotlin forms of SchedulersKt.

fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> = SchedulersKt.subscribeIoObserveMain(this) as Observable<T>

fun <T> Observable<T>.subscribeComputationObserveMain(): Observable<T> =
    SchedulersKt.subscribeComputationObserveMain(this) as Observable<T>

fun <T> Observable<T>.debounceMillis(ms: Int): Observable<T> = SchedulersKt.debounceMillis(this, ms) as Observable<T>

fun <T> Observable<T>.observeIo(): Observable<T> = SchedulersKt.observeIo(this) as Observable<T>

fun <T> Observable<T>.observeMain(): Observable<T> = SchedulersKt.observeMain(this) as Observable<T>

fun <A, B> zip(first: Observable<A>, second: Observable<B>): Observable<Pair<A, B>> =
    SchedulersKt.zipToPair(first, second) as Observable<Pair<A, B>>

// The code once mixed two Rx versions and converted between them here; with one version left,
// the stream is already the Observable the callers need.
fun <T> Observable<T>.toObservable(): Observable<T> = this
