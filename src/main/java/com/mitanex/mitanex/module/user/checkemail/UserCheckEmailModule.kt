/*
 * Reads the email and mode passed in the starting intent's extras and builds a CheckEmailPresenter
 * with the view and this module. Args stores the values by position.
 */
package com.mitanex.mitanex.module.user.checkemail

import android.content.Intent
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class UserCheckEmailModule(view: CheckEmailView) : ContextModule(view) {

    class Args(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {

        fun putArgs(email: String, mode: Mode) {
            // Stores email at index 0 and mode at index 1, the positions the getters read.
            putElements(email, mode)
        }

        val email: String
            get() = getElement<String>(0) as String

        val mode: Mode
            get() = getElement<Mode>(1) as Mode
    }

    enum class Mode {
        REGISTRATION,
        RECOVERY
    }

    init {
        // Reads the intent the view was started with, so the caller must have filled it through
        // Args.putArgs.
        val args = Args(view.intent)
        CheckEmailPresenter(
            view,
            this,
            args.email,
            args.mode
        )
    }
}
