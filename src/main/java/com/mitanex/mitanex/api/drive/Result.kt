/*
 * Wraps an outcome as either a returned value or a thrown error.
 */
package com.mitanex.mitanex.api.drive

sealed class Result<out T> {

    data class Success<out T>(val data: T): Result<T>()

    data class Error<out T: Any>(val error: Throwable): Result<T>()

}
