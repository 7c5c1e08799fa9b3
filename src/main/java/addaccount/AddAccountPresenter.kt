/*
 * The actions the add-account screen's options call.
 */
package addaccount

/**
 * The three ways to bring an existing account onto this device.
 */
interface AddAccountPresenter {
    fun copyPrivateKey()
    fun recoverKey()
    fun restoreFromFile()
}
