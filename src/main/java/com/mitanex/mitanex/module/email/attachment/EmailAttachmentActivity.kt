/*
 * Shows one mail attachment while it loads, then offers what can be done with it. onCreate builds
 * a padded column holding the name, a progress bar, three hidden buttons and an image, then
 * constructs AttachmentModule; the presenter arrives through setPresenter. When the presenter
 * calls showAttachment with the cached copy, the screen keeps the attachment, builds an
 * AttachmentSaver and reveals the buttons. openSaveDocument starts the platform document picker,
 * and onActivityResult passes the chosen Uri to the presenter's saveToUri.
 */
package com.mitanex.mitanex.module.email.attachment

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import app.drive.save.AttachmentSaver
import app.drive.save.SavePresenter
import app.util.DimenUtils
import attachment.AttachmentModule
import attachment.AttachmentPresenter
import attachment.AttachmentView
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.Attachment
import java.io.File

/**
 * One attachment of a mail (EmailNavigator opens it with AttachmentModule.AttachmentArgs): its name
 * and load progress, the picture when it is an image, "Open" in another app and "Save" a copy
 * (both export, so not when the organization disables it), and "Save to Drive" into a drive folder.
 */
class EmailAttachmentActivity : AttachmentView(), SavePresenter {

    private var presenter: AttachmentPresenter? = null
    private var attachment: Attachment? = null
    private lateinit var nameView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var imageView: ImageView
    private lateinit var openButton: Button
    private lateinit var saveButton: Button
    private lateinit var driveButton: Button
    /**
     * Set only by showAttachment. The Save to Drive click does nothing while it is null.
     */
    private var saver: AttachmentSaver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = DimenUtils.dpToPx(16, this)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        nameView = TextView(this).also { content.addView(it) }
        // Horizontal style with a max of 100, so the percentage from showProgress maps straight
        // onto it.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
            .also { content.addView(it) }
        openButton = Button(this).apply {
            text = "Open"
            // Every action button stays hidden until showAttachment, so none can be tapped before
            // the attachment is loaded.
            visibility = View.GONE
            setOnClickListener { attachment?.let { presenter?.saveAttachment(it) } }
        }.also { content.addView(it) }
        saveButton = Button(this).apply {
            text = "Save"
            visibility = View.GONE
            setOnClickListener { presenter?.confirmUnencryptedSave() }
        }.also { content.addView(it) }
        driveButton = Button(this).apply {
            setText(R.string.save_to_drive)
            visibility = View.GONE
            // Needs both saver and attachment, which showAttachment sets together, and passes the
            // attachment's filename along.
            setOnClickListener { saver?.let { saver -> attachment?.let { presenter?.saveToDrive(saver, it.filename) } } }
        }.also { content.addView(it) }
        imageView = ImageView(this).apply { adjustViewBounds = true }.also { content.addView(it) }
        setContentView(content)
        // Constructed after every lateinit view is assigned, so presenter calls into them cannot
        // hit an uninitialised property.
        AttachmentModule(this)
    }

    override fun setPresenter(presenter: AttachmentPresenter) {
        this.presenter = presenter
    }

    override fun showAttachmentName(name: String) {
        title = name
        nameView.text = name
    }

    override fun showProgress(progress: Double) {
        // The fraction is scaled to the bar's 0 to 100 range. For example, 0.375 becomes 37,
        // because toInt truncates.
        progressBar.progress = (progress * 100).toInt()
    }

    override fun showAttachment(attachment: Attachment, location: Uri) {
        this.attachment = attachment
        progressBar.visibility = View.GONE
        // Only an explicit true hides the export buttons; a null presenter or false shows them.
        // Open follows Save's visibility because both export the file.
        saveButton.visibility = if (presenter?.isExportDisabled() == true) View.GONE else View.VISIBLE
        openButton.visibility = saveButton.visibility
        // The decrypted copy, as Open hands it out (the app's FileProvider gives its name and type).
        saver = AttachmentSaver(this, attachment.filename,
            FileProvider.getUriForFile(this, "com.mitanex.mitanex.fileprovider", File(location.path!!)))
        // Save to Drive is shown whatever the export setting, unlike Open and Save.
        driveButton.visibility = View.VISIBLE
        // Decoded here from the cache copy (a file Uri): setImageURI leaves it to ImageDecoder at measure time.
        if (attachment.mimeType.startsWith("image/")) imageView.setImageBitmap(BitmapFactory.decodeFile(location.path))
    }

    override fun openSaveDocument(mimeType: String, fileName: String) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, fileName)
        // SAVE_REQUEST tags the request so onActivityResult can recognise this picker's answer.
        startActivityForResult(intent, SAVE_REQUEST)
    }

    @Deprecated("The result of the save-document picker")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled picker, another request code or a result without a Uri writes nothing.
        if (requestCode == SAVE_REQUEST && resultCode == RESULT_OK && uri != null) presenter?.saveToUri(uri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter along with the screen.
        presenter?.onDestroy()
    }

    private companion object {
        const val SAVE_REQUEST = 1
    }
}
