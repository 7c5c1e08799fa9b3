/*
 * Holds two message IDs for one dispatch: emailMessageID and oubtoxMessageID.
 */
package com.mitanex.mitanex.model.managers

class DispatchIDPair(val emailMessageID: String, val oubtoxMessageID: String)
