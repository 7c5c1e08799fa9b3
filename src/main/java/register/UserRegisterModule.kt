/*
 * Reads the verified code from the launching intent and builds a RegisterPresenter with it as soon
 * as the module is created.
 */
package register

import android.content.Intent
import com.mitanex.mitanex.api.operations.users.VerifiedCode
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.register.RegisterPresenter
import com.mitanex.mitanex.module.user.register.RegisterView

/**
 * Wires the name form: reads the checked code the code screen passed and hands the view its presenter.
 */
class UserRegisterModule(view: RegisterView) : RegisterModule(view) {

    /** The checked email code (slot 0). */
    class IntentVerifiedCodeReader(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        fun setCode(code: VerifiedCode) = putElements(code)

        /**
         * Throws if slot 0 is missing, so the intent must carry the code before this module is
         * built.
         */
        val code: VerifiedCode
            get() = getElement<VerifiedCode>(0) as VerifiedCode
    }

    init {
        RegisterPresenter(view, this, IntentVerifiedCodeReader(view.intent).code)
    }
}
