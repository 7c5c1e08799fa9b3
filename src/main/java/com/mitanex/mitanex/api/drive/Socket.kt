/*
 * Declares a connection that is opened and closed and sends requests with permissions, grants and
 * an ID, with incoming events going to a settable handler.
 */
package com.mitanex.mitanex.api.drive

import app.proto.Document as Event
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.NodeGrants

interface Socket {
    fun connect()

    fun disconnect()

    fun send(
        request: Request,
        permissions: CollectionPermissionSet?,
        grants: List<NodeGrants>,
        requestID: String
    )

    var messageHandler: ((Event) -> Unit)?
}
