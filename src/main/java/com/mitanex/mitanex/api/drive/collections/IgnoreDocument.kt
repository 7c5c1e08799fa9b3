/*
 * A document consumer that discards its input and does nothing.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

private object IgnoreDocument : (Document2) -> Unit {
    override fun invoke(it: Document2) {
        // nop
    }
}
