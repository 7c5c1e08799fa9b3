/*
 * A subclass shows the biometric prompt and reports its result to whichever callback was last set
 * on it.
 */
package session.finish

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * A screen that asks the user to authenticate and reports the outcome to its callback.
 */
abstract class FinishFlowActivity : HomeUpActivity(false) {
    abstract fun showBiometricPrompt()

    abstract fun setCallback(callback: FinishCallback?)
}
