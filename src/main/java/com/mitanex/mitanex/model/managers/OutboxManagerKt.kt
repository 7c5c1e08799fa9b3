package com.mitanex.mitanex.model.managers

import java.io.File

/** Makes a fresh directory for one message's attachment files, named by the given id. */
typealias UUIDDirectoryGenerator = (String) -> File

/** Hears each outbox event and the compose action of the message it concerns. */
typealias EventHandler = (OutboxEvent, ComposeAction?) -> Unit
