/*
 * Gates access to the account behind device authentication: a biometric prompt comes first, any
 * error from it falls back to the system's confirm-credential screen, and results go to the
 * FinishCallback stored by setCallback. If the device has no secure lock screen, the code either
 * shows a dialog, when AccountsManager reports that the org requires authentication, or treats the
 * user as authenticated. Request code 1 links startActivityForResult in authenticate to the branch
 * in onActivityResult. Back presses are swallowed, so the screen can only be left through the
 * flow.
 */
package com.mitanex.mitanex.module.authentication

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import com.mitanex.mitanex.model.managers.AccountsManager
import java.util.concurrent.Executors
import session.finish.FinishCallback
import session.finish.FinishFlowActivity
import session.finish.FinishFlowPresenter

class AuthenticationActivity : FinishFlowActivity() {
    /**
     * Every outcome is reported through a safe call, so while this is null, success and failure
     * are silently dropped.
     */
    private var callback : FinishCallback? = null

    companion object {
        private fun retryAuthentication(activity: AuthenticationActivity) {
            activity.authenticate()
        }

        private fun showSecurityRequiredDialog(activity: AuthenticationActivity) {
            AlertDialog.Builder(activity).run {
                setTitle("Authentication Required")
                setMessage("An account on your device belongs to an org that requires authentication, but your device isn't currently protected with any device security. Please configure a security method in your device's settings.")
                setNegativeButton("Ok", null)
                show()
            }
        }
    }

    /**
     * The biometric callbacks run on a newly created single-thread executor, not on the UI thread.
     * For that reason authenticate wraps its dialog in runOnUiThread. Every error, including the
     * user tapping the Cancel negative button, which BiometricPrompt reports as an error, leads to
     * the device-credential fallback rather than to onAuthenticationFailed.
     */
    override fun showBiometricPrompt() {
        val biometricPrompt = BiometricPrompt(
            this, Executors.newSingleThreadExecutor(),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    retryAuthentication(this@AuthenticationActivity)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    getCallback()?.onAuthenticated()
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Authentication")
            .setDescription("You must authenticate in order to access your MitaNex account.")
            .setNegativeButtonText("Cancel")
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    override fun setCallback(callback: FinishCallback?) {
        this.callback = callback
    }

    fun getCallback(): FinishCallback? {
        return callback
    }

    /**
     * Returns null when the keyguard is not secure, meaning no PIN, pattern or password is set, so
     * callers treat null as "no device security".
     */
    private fun createCredentialIntent(): Intent? {
        return (getSystemService(KEYGUARD_SERVICE) as KeyguardManager).run {
            if (isKeyguardSecure) {
                createConfirmDeviceCredentialIntent(
                        "Authentication",
                        "You must authenticate in order to access your MitaNex account."
                )
            } else {
                null
            }
        }
    }

    /**
     * There are three outcomes. With a secure keyguard, the credential screen starts. With no
     * security and an org requirement, a blocking dialog is shown and no callback fires. With no
     * security and no requirement, authentication passes.
     */
    private fun authenticate() {
        val intent = createCredentialIntent()
        if (intent != null) {
            // The request code 1 must match the branch in onActivityResult, or the result is
            // ignored.
            startActivityForResult(intent, 1)
        } else {
            if (AccountsManager.orgAuthenticationRequired()) {
                runOnUiThread {
                    showSecurityRequiredDialog(this)
                }
            } else {
                getCallback()?.onAuthenticated()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result other than RESULT_OK, for example RESULT_CANCELED when the user backs out
            // of the credential screen, counts as a failure.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getCallback()?.onAuthenticated()
                } else {
                    getCallback()?.onAuthenticationFailed()
                }
            }
        }
    }

    /**
     * Not calling super keeps the activity open, so the user cannot leave without a result.
     */
    override fun onBackPressed() {
        // Disabled.
    }

    /**
     * The presenter is built with this activity and no reference to it is kept here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // don't need to do anything with the presenter here
        FinishFlowPresenter(this)
    }
}
