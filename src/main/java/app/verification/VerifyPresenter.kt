/*
 * Reads a user id and a RegisterResult from the launching intent, installs an EmailListView as the
 * presenter, and shows the registration result. Once a code is verified, routeVerified opens the
 * registration screen for individual accounts or the organisation verify screen for org accounts.
 * reset goes back to the login screen in CREATE mode and closes this view.
 */
package app.verification

import android.content.Intent
import verify.UserVerifyPresenter as OrgVerifyModule
import register.UserRegisterModule as RegisterPresenter
import com.mitanex.mitanex.api.operations.users.RegisterResult
import com.mitanex.mitanex.api.operations.users.VerifiedCode
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.login.LoginPresenter
import com.mitanex.mitanex.module.user.login.UserLoginActivity
import com.mitanex.mitanex.module.user.register.UserRegisterActivity
import com.mitanex.mitanex.module.user.verify.UserVerifyActivity

class VerifyPresenter(
    view: VerifyView,
) : ContextModule(view) {
    init {
        val args = VerifyArgs(view.intent)
        val userId = args.userId

        // The presenter is installed before showRegisterResult runs, so the view already has it
        // when the result is shown.
        view.setPresenter(EmailListView(view, this, userId))

        view.showRegisterResult(userId, args.registerResult)
    }

    fun routeVerified(verifiedCode: VerifiedCode) {
        // Individual accounts pass the whole VerifiedCode on to registration. Org accounts pass
        // the user id, the code and the key version, with null as the fourth value.
        when (verifiedCode.accountType) {
            is VerifiedCode.AccountType.Individual ->
                startActivityWith(UserRegisterActivity::class.java) { intent ->
                    RegisterPresenter.IntentVerifiedCodeReader(intent).setCode(verifiedCode)
                }
            is VerifiedCode.AccountType.Org ->
                startActivityWith(UserVerifyActivity::class.java) { intent ->
                    OrgVerifyModule.VerifyArgs(intent).setValues(
                        verifiedCode.userID,
                        verifiedCode.code,
                        verifiedCode.keyVersion,
                        null,
                    )
                }
        }
    }

    /**
     * Back to the email form, for a new code after too many wrong ones or an expired one.
     */
    fun reset(view: VerifyView) {
        // Under FLAG_ACTIVITY_CLEAR_TOP, if a login activity is already in the task, Android
        // clears the activities above it instead of stacking a new one on top.
        startActivityWith(UserLoginActivity::class.java) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            LoginPresenter.LoginIntentHelper(intent).writeMode(LoginPresenter.LoginMode.CREATE)
        }
        // This view is finished only after the login screen has been started.
        finishActivity(view)
    }

    class VerifyArgs(
        intent: Intent,
    ) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * The plain casts throw if index 0 or index 1 is missing or holds the wrong type.
         */
        val userId: String
            get() = getElement(0) as String

        val registerResult: RegisterResult
            get() = getElement(1) as RegisterResult

        fun storeResult(
            userId: String,
            result: RegisterResult,
        ) {
            // The positional order must match the getters: userId at index 0 and the result at
            // index 1.
            putElements(userId, result)
        }
    }
}
