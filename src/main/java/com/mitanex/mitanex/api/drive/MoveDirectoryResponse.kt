/*
 * Completion for a move-directory reply: it ignores the document and returns Unit.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.proto.Document as Document2

object MoveDirectoryResponse : Lambda<Unit>(1), Function1<Document2, Unit> {
    override fun invoke(p1: Document2) {
        // The response needs no handling.
        return
    }
}
