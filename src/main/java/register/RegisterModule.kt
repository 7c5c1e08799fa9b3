/*
 * Opens the verify screen, with the user id, code, key version and name packed into its intent by
 * VerifyArgs.
 */
package register

import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.register.RegisterView
import com.mitanex.mitanex.module.user.verify.UserVerifyActivity
import verify.UserVerifyPresenter

/**
 * Where the name form goes next: the screen that creates the account.
 */
abstract class RegisterModule(view: RegisterView) : ContextModule(view) {

    fun startVerify(userID: String, code: String, keyVersion: Int, name: String) {
        startActivityWith(UserVerifyActivity::class.java) { intent ->
            UserVerifyPresenter.VerifyArgs(intent).setValues(userID, code, keyVersion, name)
        }
    }
}
