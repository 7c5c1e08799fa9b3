/*
 * Told whether authentication on the screen succeeded or failed.
 */
package session.finish

/**
 * The outcome of the authentication screen.
 */
interface FinishCallback {
    fun onAuthenticated()
    fun onAuthenticationFailed()
}
