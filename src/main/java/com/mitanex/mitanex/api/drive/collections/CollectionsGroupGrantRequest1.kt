/*
 * Maps any Document response to Unit, dropping its contents.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

object CollectionsGroupGrantRequest1: Function1<Document2, Unit> {
    override fun invoke(p1: Document2) = Unit
}
