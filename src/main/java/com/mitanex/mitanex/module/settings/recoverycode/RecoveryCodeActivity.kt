/*
 * Lets the user create a QR-code recovery file, or delete the existing one. onCreate stacks a
 * content column under a translucent loading overlay, then constructs BackupModule with this
 * activity. The presenter drives the screen through three calls: showBackup picks the header text,
 * body text and button action, showLoading toggles the overlay, and createFile opens the system
 * document creator. The location the user picks comes back through onActivityResult and is handed
 * to saveRecoveryFile. onResume and onDestroy are forwarded to the presenter.
 */
package com.mitanex.mitanex.module.settings.recoverycode

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import backup.BackupFile
import backup.BackupModule
import backup.BackupPresenter
import backup.BackupView

import com.mitanex.mitanex.R

import app.util.StyledButton as ActionButton
import app.util.SpacerFactory
import app.util.createBodyView
import app.util.createTitleView
import app.util.darkGreyColor
import app.util.dpToPx
import app.util.primaryColor

class RecoveryCodeActivity : BackupView() {

    private var presenter: BackupPresenter? = null

    /**
     * These lateinit views are only assigned in onCreate. Calling showBackup or showLoading before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingLayout: FrameLayout
    private lateinit var continueButton: ActionButton
    /**
     * This value is never changed from 0. The same value is sent with the create-document intent
     * and matched in onActivityResult.
     */
    private var createFileRequestCode: Int = 0

    private lateinit var headerView: TextView
    private lateinit var subHeaderView: TextView

    /**
     * A null backup offers to generate a new file, and a non-null backup offers to delete it and
     * shows its id. Each call replaces the button's listener, so only the latest action runs.
     */
    override fun showBackup(backup: BackupFile?) {
        if (backup == null) {
            continueButton.setOnClickListener { presenter?.onGenerateClicked() }
            headerView.text = "Recover your account from a QR Code instead of a Recovery Group."
            continueButton.text = "Create Recovery File"
            subHeaderView.text = "To protect your private Acme key from being lost, you can generate an individual QR code that can be used to recover your account."
        } else {
            // The listener captures this backup, so a tap deletes the file whose id is on screen.
            continueButton.setOnClickListener { presenter?.deleteBackup(backup) }
            headerView.text = "A recovery file with ID '${backup.id}' already exists for your account."
            continueButton.text = "Delete Existing Recovery File"
            subHeaderView.text = "If you have lost your Acme QR code recovery file or someone else has gained access to it, you can delete it and create a new one."
        }
        // The overlay is hidden in both branches, so any showBackup call ends a loading state.
        showLoading(false)
    }

    override fun showLoading(loading: Boolean) {
        // GONE removes the overlay, which is clickable, so hiding it lets taps reach the button
        // underneath again.
        loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun createFile(mimeType: String, filename: String) {
        // This asks the system picker for a place to save a new document that can be opened as a
        // stream. EXTRA_TITLE only suggests the file name, and the user may change it.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_TITLE, filename)
        startActivityForResult(intent, createFileRequestCode)
    }

    override fun setPresenter(presenter: BackupPresenter?) {
        this.presenter = presenter
    }

    fun getPresenter(): BackupPresenter? {
        return presenter
    }

    override fun onActivityResult(
            requestCode: Int, resultCode: Int, resultData: Intent?) {
        // A cancelled picker, or a result for any other request code, is ignored, and the
        // presenter is not told.
        if (requestCode == createFileRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing result intent or a missing URI is also ignored.
            resultData?.data?.also { uri ->
                presenter?.saveRecoveryFile(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Account Recovery"

        // A FrameLayout draws its children in the order they are added, so the overlay added last
        // sits over the content.
        val layout = FrameLayout(this)
        layout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val container = SpacerFactory.createContainer(this)
        layout.addView(container)

        val image = ImageView(this)
        image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                       ViewGroup.LayoutParams.WRAP_CONTENT)
        image.setBackgroundColor(primaryColor(this))
        image.setImageResource(R.drawable.lock_min_white_80x80)
        container.addView(image)

        val padding = 15.dpToPx(this)

        headerView = createTitleView(this)
        headerView.setTypeface(null, Typeface.BOLD)
        headerView.setPadding(padding, padding * 2, padding, padding)
        container.addView(headerView)

        container.addView(SpacerFactory.createSpacer(10, this))

        subHeaderView = createBodyView(this)
        subHeaderView.setTextColor(darkGreyColor(this))
        subHeaderView.setPadding(padding, 0, padding, 0)
        container.addView(subHeaderView)

        container.addView(SpacerFactory.createDivider(this))

        continueButton = ActionButton(this)
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                     ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonParams.setMargins(padding * 2, padding * 2, padding * 2, padding * 2)
        continueButton.layoutParams = buttonParams
        container.addView(continueButton)

        // Because it is clickable, the overlay consumes touches, so the button beneath cannot be
        // tapped while loading.
        loadingLayout = FrameLayout(this)
        loadingLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loadingLayout.isClickable = true
        // An alpha of 153 out of 255 makes this grey about 60% opaque, so the content stays
        // faintly visible.
        loadingLayout.setBackgroundColor(Color.argb(153, 153, 153, 153))
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            Gravity.CENTER)
        loadingLayout.addView(progressBar)
        // The overlay starts VISIBLE, so the screen opens as loading, with a blank button, until
        // showBackup or showLoading(false) is called.
        layout.addView(loadingLayout)

        setContentView(layout)

        // This is constructed only after every lateinit view is assigned, so presenter callbacks
        // arriving from here can reach them.
        BackupModule(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified after the framework's teardown.
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The presenter hears of every return to the screen, including the return from the file
        // picker.
        presenter?.onResume()
    }

}
