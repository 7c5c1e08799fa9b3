/*
 * Builds the file screen's presenter from the launch Intent and then serves it. The init block
 * decodes Args and passes a new FilePresenter to the view. close and openExternally are the screen
 * actions that presenter can trigger. Args keeps the file at element 0 and the mode at element 1,
 * so a caller must fill the Intent with setFileAndMode before launching.
 */
package com.mitanex.mitanex.module.drive.file

import android.content.Intent
import android.net.Uri
import com.mitanex.mitanex.model.drive.File
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.IntentExtrasStore

/**
 * Wires the file screen: reads the file and mode from its Intent, makes the presenter and hands it
 * to the screen; opens the decrypted copy in another app and closes the screen for the presenter.
 */
class DriveFileModule(private val view: FileNavigator) : ContextModule(view) {

    /** What the file screen may do with the file: only show it, or also save or open it elsewhere. */
    enum class Mode { VIEW_ONLY, ORG_EXPORT_DISABLED, EXPORTABLE }

    init {
        val args = Args(view.intent)
        // The view receives its presenter before this constructor returns.
        view.onPresenterReady(FilePresenter(view, this, args.file, args.mode))
    }

    fun close(activity: HomeUpActivity) {
        finishActivity(activity)
    }

    fun openExternally(uri: Uri, mimeType: String) {
        // The read grant lets the chosen app open the content Uri. The chooser, which has a null
        // title, lets the user pick the app each time.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        view.startActivity(Intent.createChooser(intent, null))
    }

    /** Element 0 is the file, element 1 the mode. */
    class Args(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        val file: File
            get() = getElement(0) as File

        val mode: Mode
            get() = getElement(1) as Mode

        fun setFileAndMode(file: File, mode: Mode) {
            putElements(file, mode)
        }
    }
}
