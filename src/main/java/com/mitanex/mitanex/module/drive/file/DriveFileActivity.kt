/*
 * Shows one drive file and exports it through the platform's document picker. onCreate builds a
 * scrolling text body and then constructs DriveFileModule, which passes back a FilePresenter
 * through onPresenterReady. The presenter later calls openFile with the loaded data and mode. That
 * call stores both and rebuilds the options menu. openExternal starts the create-document picker,
 * and onActivityResult passes the chosen Uri to the presenter's saveToUri.
 */
package com.mitanex.mitanex.module.drive.file

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView
import app.util.createBodyView
import com.mitanex.mitanex.model.drive.LoadedFile
import storage.MimeTypes

/**
 * A drive file, decrypted to the cache: text is shown as text, anything else by its name. When the
 * mode allows export, the menu saves a copy to a document the user picks or opens it in another app.
 */
class DriveFileActivity : FileNavigator() {
    private var presenter: FilePresenter? = null
    private var loaded: LoadedFile? = null
    private var mode: DriveFileModule.Mode? = null
    private lateinit var body: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        body = createBodyView(this)
        val scroll = ScrollView(this)
        scroll.addView(body)
        setContentView(scroll)
        // Built after the body exists. Its constructor calls onPresenterReady, so presenter is set
        // before onCreate returns.
        DriveFileModule(this)
    }

    override fun onPresenterReady(filePresenter: FilePresenter) {
        presenter = filePresenter
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    override fun openFile(loadedFile: LoadedFile, uri: Uri, mode: DriveFileModule.Mode) {
        loaded = loadedFile
        this.mode = mode
        val mimeType = MimeTypes.mimeTypeOf(loadedFile)
        // Only a MIME type starting with "text/" is decoded as UTF-8 and shown as content. For
        // example, "text/plain" shows the text, while "image/png" or an unknown (null) type shows
        // only the entity name.
        body.text = if (mimeType != null && mimeType.startsWith("text/")) {
            String(loadedFile.data.toByteArray(), Charsets.UTF_8)
        } else {
            loadedFile.file.entity.name
        }
        // Makes onCreateOptionsMenu run again now that loaded and mode are set, so the export
        // items can appear.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only an exportable file offers its copies.
        if (loaded != null && mode == DriveFileModule.Mode.EXPORTABLE) {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "Save")
            menu.add(Menu.NONE, MENU_OPEN, Menu.NONE, "Open In")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Save only asks the presenter to prompt. Open needs the loaded file, which is always
            // set whenever the item is shown, because the items are only added once loaded is
            // non-null. Both cases return true below, and any other id takes the superclass
            // result.
            MENU_SAVE -> presenter?.promptSave()
            MENU_OPEN -> loaded?.let { presenter?.openInExternalApp(it) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun openExternal(mimeType: String, fileName: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType).putExtra(Intent.EXTRA_TITLE, fileName)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, SAVE_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled picker, another request code or a result with no Uri is ignored, so nothing
        // is written.
        if (requestCode == SAVE_REQUEST && resultCode == Activity.RESULT_OK && uri != null) {
            presenter?.saveToUri(uri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the presenter along with the screen. It is null only if the module never delivered
        // one.
        presenter?.onDestroy()
    }

    private companion object {
        const val MENU_SAVE = 1
        const val MENU_OPEN = 2
        /**
         * Shares the value 2 with MENU_OPEN, but menu item ids and activity request codes are
         * separate spaces, so they do not collide.
         */
        const val SAVE_REQUEST = 2
    }
}
