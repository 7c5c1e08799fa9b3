/*
 * Reads the verification arguments from the activity's launch intent and hands them to a new
 * UserVerifyFlow. Once an account is created, it launches the root activity with that account's id
 * and the ACCOUNT_CREATED event, then finishes the view.
 */
package verify

import android.content.Intent
import app.startup.LaunchPresenter
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.verify.UserVerifyActivity

class UserVerifyPresenter(view: UserVerifyActivity) : ContextModule(view) {

    class VerifyArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * Each value is read by its position, 0 to 3, so the order must match the putElements call
         * in setValues. A cast throws if the stored value is missing or has another type. Only
         * extra is allowed to be null.
         */
        val userId: String get() = getElement(0) as String
        val token: String get() = getElement(1) as String
        val attempts: Int get() = getElement(2) as Int
        val extra: String? get() = getElement(3) as String?

        fun setValues(userID: String, token: String, attempts: Int, extra: String?) {
            putElements(userID, token, attempts, extra)
        }
    }

    init {
        val args = VerifyArgs(view.intent)
        // The flow is constructed here but no reference to it is kept.
        UserVerifyFlow(view, this, args.userId, args.token, args.attempts, args.extra)
    }

    fun notifyAccountCreated(account: Account?, view: UserVerifyView) {
        // If the account is null, a null id is passed on.
        launchRootActivity(account?.id, null, LaunchPresenter.LaunchEvent.ACCOUNT_CREATED)
        finishActivity(view)
    }
}
