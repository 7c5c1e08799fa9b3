/*
 * Passes a reply document through unchanged where a mapping function is required.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.proto.Document as Document2

object DirectoryIdentity : Lambda<Document2>(1), Function1<Document2, Document2> {
    override fun invoke(p1: Document2): Document2 {
        return p1
    }
}
