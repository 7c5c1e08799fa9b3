/*
 * Backs the account settings screen by turning user actions into calls on AccountRepository or on
 * the EmailModule. It reads the local user's id and display name once, at construction. It also
 * watches the repository's approval-group stream for the whole life of the presenter and uses it
 * to enable or disable settings. Account deletion and disconnect both go through dialogs and end
 * in module.exitApp once the repository call emits. onDestroy deletes exported logs and closes the
 * repository, so no repository call should follow it.
 */
package account

import androidx.appcompat.app.AlertDialog
import android.widget.Toast
import androidx.core.content.FileProvider
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import app.util.FileCleaner
import app.util.exportedLogsDir
import app.util.isAuthRequired
import app.util.logsDir
import app.util.setAuthEnabled

class AccountPresenter(private val view: AccountView, private val module: EmailModule): AccountContract.Presenter {

    override fun getActivityView(): AccountView{
        return view
    }

    private val model = AccountRepository()
    private val displayName: String
    private val userId: String
    /**
     * Stays false until the approval-group stream first emits, so settings start out enabled.
     */
    private var groupValid = false

    init {
        val localUser = LocalUser.instance()
        userId = localUser.userID
        // Falls back to the email when the user has no display name.
        displayName = localUser.displayName ?: localUser.email

        // Each emission, including later ones after a reload, overwrites groupValid and re-applies
        // the settings state.
        model.getApprovalGroupSubject().compose(bindLifecycle()).subscribe {
            groupValid = it.isValid
            updateSettingsEnabled()
        }
    }

    private fun updateSettingsEnabled(){
        // The enabled state is the inverse of the group's validity: a valid group gives
        // setSettingsEnabled(false), and an invalid or not-yet-known group gives true.
        view.setSettingsEnabled(!groupValid)
    }

    private fun showErrorMessage(message: String){
        AlertDialog.Builder(view)
            .setTitle("Error")
            .setMessage(message)
            .setNegativeButton("Ok", null)
            .show()
    }

    private fun deleteAccount() {
        model.deleteUser(userId)
            .compose(bindLifecycle())
            .subscribe({
                // The toast uses the application context, so it can still show while exitApp
                // closes the screen.
                Toast.makeText(view.applicationContext, "'${getUserId()}' deleted", Toast.LENGTH_LONG).show()
                module.exitApp()
            }) {
                // On failure the app stays open and only this dialog is shown.
                showErrorMessage("Account deletion failed.")
            }
    }

    private fun signOutAndExit(){
        // Because of onErrorReturn, any sign-out error becomes a normal emission, so exitApp runs
        // whether or not sign-out succeeded.
        model.signOut()
            .compose(bindLifecycle())
            .onErrorReturn {}
            .subscribe {
                module.exitApp()
            }
    }

    fun isDeviceSecure() = view.isAuthRequired()

    fun isOrgAuthOptional() = !AccountsManager.orgAuthenticationRequired()

    fun getDisplayLabel() = displayName

    fun getModule() = module

    fun getUserId() = userId

    fun onDestroy() {
        FileCleaner.clean(view.exportedLogsDir())
        model.close()
    }

    fun onResume(){
        model.refreshApprovalGroup()
    }

    fun setBiometricEnabled(enabled: Boolean){
        view.setAuthEnabled(enabled)
        // Settings enablement depends only on groupValid, so this call re-applies the current
        // state and does not change it.
        updateSettingsEnabled()
    }

    fun confirmDeleteAccount(){
        model.fetchUser(userId).compose(bindLifecycle()).subscribe({
            // fetchUser emits true only when the user has no entityID, and only then is deletion
            // offered; a user with an entityID gets the organization message instead.
            if(it) {
                AlertDialog.Builder(view)
                    .setTitle("Account deletion final confirmation")
                    .setMessage("Are you sure you want to delete '${getUserId()}'? This is a non-recoverable action.")
                    .setPositiveButton(
                        "Delete Account"
                    ) { _, _ ->
                        deleteAccount()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }else{
                showErrorMessage("Cannot delete this account. If you are in an organization, please ask your admin to delete your account.")
            }
        }){
            // This also covers the NOT_FOUND error the repository throws when the fetch returns no
            // users.
            showErrorMessage("Account deletion failed.")
        }
    }

    fun openGuide() {
        module.openGuide()
    }

    fun confirmDisconnect(){
        // take(1) uses only the first value, so a later reload cannot open the dialog again; if
        // the subject has not emitted yet, the dialog waits for that first value.
        model.getApprovalGroupSubject().take(1).compose(bindLifecycle()).subscribe {
            if(it.isValid){
                // A valid group signs out at once, with no confirmation.
                signOutAndExit()
            }else{
                AlertDialog.Builder(view)
                    .setTitle("Permanent Data Loss Possible")
                    .setMessage("Your recovery group is not set up, and disconnecting can permanently remove access to your account. However, if your account is on another phone, tablet, or computer, you will be able to copy your account to this device.")
                    .setPositiveButton(
                        "Disconnect"
                    ) { _, _ ->
                        signOutAndExit()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        }
    }

    fun openSupportPage() {
        module.openUrl("https://www.vendor.example/support")
    }

    fun openDocs() {
        module.openDocs()
    }

    fun openTutorial() {
        module.openTutorial()
    }

    fun shareLogs() {
        // Each exported file becomes a content URI under this FileProvider authority, which must
        // match a provider declared by the app. Errors from the export or from getUriForFile reach
        // the error dialog below.
        model.exportLogs(view.logsDir(), view.exportedLogsDir()).compose(bindLifecycle()).doOnNext { file ->
            val uri = FileProvider.getUriForFile(view, "com.mitanex.mitanex.fileprovider", file)
            module.shareFile(uri)
        }.subscribe({}){
                e->
            AlertDialog.Builder(view).setTitle("Error trying to send logs").setMessage(e.localizedMessage).setNegativeButton("Ok", null).show()
        }
    }

    fun openPrivacyPolicy() {
        module.openUrl("https://www.vendor.example")
    }

    fun openAbout() {
        module.openAbout()
    }

    fun openLicenses() {
        module.openLicenses()
    }

    fun openHelp() {
        module.openHelp()
    }

    fun openFeedback() {
        module.openFeedback()
    }

    fun openChangelog() {
        module.openChangelog()
    }

}
