/*
 * Runs the email screen's account requests on the io scheduler and delivers every outcome to
 * LoginCallbacks on the main thread. register and recoverSecret each send one request. login sends
 * nothing until the screen approves and calls back with the encoded private key. Every
 * subscription goes into one CompositeDisposable, and close disposes it and then the login
 * manager, so close must be the last call: anything started after it is disposed at once and never
 * reports.
 */
package login

import com.mitanex.mitanex.api.operations.users.UsersRecoverSecret
import com.mitanex.mitanex.api.operations.users.UsersRegister
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.managers.UserLoginManager
import com.mitanex.mitanex.module.user.login.LoginCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The server side of the email screen: registers a new address, asks for a recovery email, or logs
 * in by a key transfer from another device, and reports each outcome to the screen's callbacks.
 */
class LoginPresenter(private val callbacks: LoginCallbacks) {

    /**
     * Owned by this presenter and closed only in close.
     */
    private val loginManager = UserLoginManager()
    /**
     * Holds every running request so close can cancel them together; once it is disposed, a late
     * result never reaches the callbacks.
     */
    private val disposables = CompositeDisposable()

    fun register(email: String) {
        // The server's result goes to onRegistered together with the email; any error becomes
        // onError, which gets no detail of what failed.
        disposables.add(UsersRegister(email).operation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callbacks.onRegistered(email, result) }, { callbacks.onError() }))
    }

    fun recoverSecret(email: String) {
        // The emitted value is ignored: completion alone counts as success, and the screen is told
        // which email it was for.
        disposables.add(UsersRecoverSecret(email).operation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callbacks.onEmailSubmitted(email) }, { callbacks.onError() }))
    }

    /**
     * If the screen never invokes the lambda, no transfer request is made; the pair the manager
     * emits is split into account and keys for onLoginSuccess.
     */
    fun login(email: String) {
        // The new device's keys are made here; the other device sends the account key to them.
        callbacks.requestApproval(email, LocalDevice.create()) { encodedPrivateKey: String, device: LocalDevice ->
            disposables.add(loginManager.finishTransferForEmail(email, encodedPrivateKey, device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (account, keys) -> callbacks.onLoginSuccess(account, keys) }, { callbacks.onError() }))
        }
    }

    fun close() {
        disposables.dispose()
        loginManager.close()
    }
}
