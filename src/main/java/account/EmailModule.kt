/*
 * Holds the actions of the account settings screen that leave the app's own views: fixed web
 * pages, the share sheet for a log archive, and the return to the start after leaving the session.
 * Each action delegates to a helper inherited from ContextModule, and every call runs with the
 * Context given at construction.
 */
package account

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.startup.LaunchPresenter
import com.mitanex.mitanex.module.ContextModule

/** What the account settings screen opens: the web pages, the log share sheet, and the way out of the session. */
class EmailModule(context: Context) : ContextModule(context) {

    /** Back to the start, which picks another account on the device or the start screen. */
    fun exitApp() = launchRootActivity(null, null, LaunchPresenter.LaunchEvent.ACCOUNT_DISCONNECTED)

    /**
     * Every open method hands one fixed page address to openUrl, so changing a page means changing
     * only its string.
     */
    fun openGuide() = openUrl("https://www.vendor.example/guide")

    fun openDocs() = openUrl("https://www.vendor.example/docs")

    fun openTutorial() = openUrl("https://www.vendor.example/tutorial")

    fun openAbout() = openUrl("https://www.vendor.example/about")

    fun openLicenses() = openUrl("https://www.vendor.example/licenses")

    fun openHelp() = openUrl("https://www.vendor.example/support")

    fun openFeedback() = openUrl("https://www.vendor.example/feedback")

    fun openChangelog() = openUrl("https://www.vendor.example/changelog")

    /** Offers the file (a content Uri of the app's FileProvider) to the apps that take a shared file. */
    fun shareFile(uri: Uri) {
        // The zip type limits the chooser to apps that accept that kind of file, and the
        // read-grant flag lets the chosen app read the content Uri without holding any permission
        // of its own.
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser shows the app picker on every share, even when the user has set a default
        // app for sending.
        getContext().startActivity(Intent.createChooser(send, "Share Logs"))
    }
}
