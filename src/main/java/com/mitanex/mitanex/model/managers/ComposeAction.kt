/*
 * The two ways to finish a composed message: save it or send it.
 */
package com.mitanex.mitanex.model.managers

enum class ComposeAction {
    SAVE,
    SEND
}
