/*
 * Pairs an alias with the list of users it stands for.
 */
package com.mitanex.mitanex.model

class Group(val alias: String, val users: List<String>) : BaseModel()
