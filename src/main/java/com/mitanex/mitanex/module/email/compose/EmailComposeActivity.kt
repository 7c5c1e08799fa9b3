/*
 * Builds and runs an email compose screen whose fields are rows of a FlexibleAdapter list inside a
 * RecyclerView, with a loading overlay stacked above it. The presenter is held in a nullable field
 * that only setPresenter fills, so every later call guards against it being null.
 * focusDefaultField creates the recipient, subject, body and quoted rows and subscribes them to
 * presenter streams. Those streams rebuild the list when attachments change and re-insert banner
 * rows counting DOES_NOT_EXIST and EXTERNAL recipients. Menu actions, permission results, activity
 * results, back presses and resume events are passed on to the presenter.
 */
package com.mitanex.mitanex.module.email.compose

import decoration.DecorationFactory
import email.thread.data.AttachmentInfo
import composeui.ComposeActivity
import composeui.FocusField
import app.recipient.RecipientStatus
import app.recipient.RecipientWrapper
import app.compose.AttachmentItem
import app.compose.EncryptedMessageItem as BodyItem
import app.compose.InviteNoticeItem as DoesNotExistCountItem
import app.compose.ExternalEmailWarningItem as ExternalCountItem
import app.compose.ReplyItem as QuotedHtmlItem
import app.compose.RecipientItem
import app.compose.SubjectItem
import app.compose.ExpandableRecipientItem as ToRecipientItem
import app.flexible.AdapterItem
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.RecipientType
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxkotlin.Observables
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.backgroundColor
import app.util.dividerColor
import app.util.iconTintColor

class EmailComposeActivity : ComposeActivity() {
    /**
     * Begins empty; focusDefaultField fills it, and the recipient and attachment subscriptions
     * keep changing it.
     */
    private val adapter = ItemAdapter<IFlexible<*>>(emptyList())
    private var presenter: ComposePresenter? = null
    private var loadingOverlay: FrameLayout? = null
    private var attachItem: MenuItem? = null
    /**
     * The attach and send ids differ, so onOptionsItemSelected can tell the two menu entries
     * apart.
     */
    private val attachMenuId = 1
    private var sendItem: MenuItem? = null
    private val sendMenuId: Int = 0

    override fun setPresenter(presenter: ComposePresenter) {
        this.presenter = presenter
    }

    fun getPresenter(): ComposePresenter? {
        return presenter
    }

    override fun showAlertDialog(alertDialog: AlertDialog) {
        alertDialog.show()
    }

    override fun showConfirmDialog(alertDialog: AlertDialog) {
        alertDialog.show()
    }

    override fun focusDefaultField(defaultComposeField: FocusField) {
        // Without a presenter no rows are built, so the list stays empty.
        val presenter = presenter ?: return

        val addRecipient: (RecipientWrapper, RecipientType) -> Unit = { recipientWrapper, recipientType ->
            presenter.addRecipient(recipientWrapper, recipientType)
        }

        val removeExternalRecipient: (RecipientWrapper, RecipientType) -> Unit = { recipientWrapper, recipientType ->
            presenter.addExternalRecipient(recipientWrapper, recipientType)
        }

        val requestContactsPermission: () -> Unit = {
            presenter.requestContactsPermission()
        }

        // All three recipient rows share this one save-status stream.
        val statusObservable = presenter.observeSaveStatus()

        val ccItem = RecipientItem(
            RecipientType.CC,
            statusObservable,
            addRecipient,
            removeExternalRecipient,
            requestContactsPermission,
            this
        )

        val bccItem = RecipientItem(
            RecipientType.BCC,
            statusObservable,
            addRecipient,
            removeExternalRecipient,
            requestContactsPermission,
            this
        )

        // The TO row receives the CC and BCC rows as a list, so those two rows are not added to
        // the data set directly.
        val toItem = ToRecipientItem(
            RecipientType.TO,
            statusObservable,
            addRecipient,
            removeExternalRecipient,
            requestContactsPermission,
            listOf(ccItem, bccItem),
            this
        )

        val subjectItem = SubjectItem(
            presenter.getSubjectRelay(),
            this
        )
        // The last argument is true only when the requested default field is BODY.
        val bodyItem = BodyItem(
            presenter.getBodyRelay(),
            this,
            defaultComposeField == FocusField.BODY
        )
        val quotedHtmlItem = QuotedHtmlItem(presenter.getQuotedHtml())

        // This first list has no attachment or count rows; later subscriptions add those.
        adapter.updateDataSet(
            mutableListOf<IFlexible<*>>(
                toItem,
                subjectItem,
                bodyItem,
                quotedHtmlItem
            ) as List<IFlexible<*>>
        )

        val recipientsObservables = mapOf(
            RecipientType.CC to ccItem,
            RecipientType.BCC to bccItem,
            RecipientType.TO to toItem
        )

        // Only UPDATE_RECIPIENT changes get through the filter, and each one is pushed into the
        // row of the same recipient type.
        recipientsObservables.forEach { (type, item) ->
            presenter.observeRecipientsOfType(type)
                .filter { it.type == RecipientList.RecipientChange.UPDATE_RECIPIENT }
                .map { it.recipients }
                .compose(presenter.bindLifecycle())
                .subscribe {
                    item.setRecipients(it)
                }
        }

        presenter.observeRecipientState()
            .compose(presenter.bindLifecycle())
            .subscribe { attachments ->
                val attachmentListener: (AttachmentInfo) -> Unit = { attachment ->
                    val dialog = AlertDialog.Builder(this)
                        .setMessage("Remove '${attachment.name}'?")
                        .setPositiveButton("Remove") { _, _ ->
                            presenter.addAttachment(attachment)
                        }
                        .setNegativeButton("Cancel", null)
                        .create()
                    dialog.show()
                }

                // Each emission rebuilds the whole list in a fixed order: TO, subject, body, one
                // row per attachment, then the quoted HTML. Any count banner rows present before
                // the rebuild are not part of the new list.
                val allItems: MutableList<IFlexible<*>> = mutableListOf(
                    toItem,
                    subjectItem,
                    bodyItem
                )

                allItems.addAll(
                    attachments.map {
                        AttachmentItem(it, attachmentListener)
                    }
                )
                allItems.add(quotedHtmlItem)
                adapter.updateDataSet(allItems as List<IFlexible<*>>)
            }

        // combineLatest emits only after each of the three type streams has emitted at least once.
        // It then merges the TO, CC and BCC lists in that order on every change.
        val allRecipients = Observables.combineLatest(
            presenter.observeRecipientsOfType(RecipientType.TO),
            presenter.observeRecipientsOfType(RecipientType.CC),
            presenter.observeRecipientsOfType(RecipientType.BCC)
        ) { a, b, c ->
            listOf(a.recipients, b.recipients, c.recipients).flatten()
        }

        allRecipients
            .map {
                // Counts the merged recipients with DOES_NOT_EXIST status. Duplicates across types
                // are each counted.
                it.filter { it.status == RecipientStatus.DOES_NOT_EXIST }.size
            }
            .compose(presenter.bindLifecycle())
            .subscribe {
                // Remove all items by instance, do not remove other ExternalCountItems
                adapter.removeItems(adapter.currentItems
                    .filterIsInstance<DoesNotExistCountItem>()
                    .map {
                        adapter.getGlobalPositionOf(it)
                    }
                )
                // A count of zero leaves no banner.
                if (it != 0) {
                    // Position depends on if TO item is expanded
                    val position = if (toItem.isExpanded) 3 else 1
                    adapter.addItem(position, DoesNotExistCountItem(it))
                }
            }

        allRecipients
            .map {
                it.filter { it.status == RecipientStatus.EXTERNAL }.size
            }
            .compose(presenter.bindLifecycle())
            .subscribe {
                adapter.removeItems(adapter.currentItems
                    .filterIsInstance<ExternalCountItem>()
                    .map {
                        adapter.getGlobalPositionOf(it)
                    }
                )
                if (it != 0) {
                    // Position depends on if TO item is expanded
                    // If Does-not-exist is present bump by 1
                    var position = if (toItem.isExpanded) 3 else 1
                    // This banner goes after any DOES_NOT_EXIST banner. For example, with TO
                    // collapsed, that banner sits at 1, so this one goes in at 2.
                    if (adapter.currentItems.any { it is DoesNotExistCountItem }) position++
                    adapter.addItem(position, ExternalCountItem(it))
                }
            }
    }

    override fun showLoading() {
        loadingOverlay?.visibility = View.VISIBLE
        // The keyboard is hidden and the menu disabled, so no new input or action starts while the
        // overlay is shown.
        KeyboardUtils.hideKeyboard(this)
        setMenuEnabled(false)
    }

    override fun hideLoading() {
        loadingOverlay?.visibility = View.GONE
        setMenuEnabled(true)
    }

    /**
     * Decides per adapter position whether a divider is drawn. Recipient, count banner and subject
     * rows return false, and every other row returns true.
     */
    private fun isDecorable(position: Int): Boolean {
        val item = adapter.getItem(position)
        return when (item) {
            is RecipientItem,
            is DoesNotExistCountItem,
            is ExternalCountItem,
            is SubjectItem -> false
            else -> true
        }
    }

    private fun setMenuEnabled(enabled: Boolean) {
        attachItem?.isEnabled = enabled
        sendItem?.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only inside the callback given to confirmDiscard, so the screen
        // stays open unless the presenter invokes it.
        presenter?.confirmDiscard {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "New Message"

        // A FrameLayout stacks its children, so the overlay added later draws on top of the list.
        val composeLayout = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(this@EmailComposeActivity.backgroundColor())
        }

        val recyclerView = RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            layoutManager = SmoothScrollLinearLayoutManager(this@EmailComposeActivity)
            // Uses the activity's adapter field, not the RecyclerView's own adapter property.
            adapter = this@EmailComposeActivity.adapter

            overScrollMode = View.OVER_SCROLL_NEVER

            addItemDecoration(
                DecorationFactory.DecorationBuilder(this@EmailComposeActivity)
                    .setDividerSize(DimenUtils.dpToPx(1, this@EmailComposeActivity))
                    .setDividerColor(this@EmailComposeActivity.dividerColor())
                    .setOnItemClickListener { position, _ -> isDecorable(position) }
                    .build()
            )
        }

        composeLayout.addView(recyclerView)

        loadingOverlay = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        loadingOverlay?.apply {
            // Being clickable, the overlay takes touches while visible, so rows underneath cannot
            // be tapped.
            isClickable = true
            // Alpha 153 of 255 gives a grey about 60% opaque.
            setBackgroundColor(Color.argb(153, 153, 153, 153))

            val progressBar = ProgressBar(this@EmailComposeActivity).apply {
                isIndeterminate = true
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            }
            addView(progressBar)
            // Starts hidden; showLoading and hideLoading switch it.
            visibility = View.GONE
        }

        composeLayout.addView(loadingOverlay!!)

        setContentView(composeLayout)

        // The result is not kept here; presenter stays null unless setPresenter is called.
        EmailComposePresenter(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        attachItem = menu.add(0, attachMenuId, 0, "Attach")
        // Android's MenuItem value 2 is SHOW_AS_ACTION_ALWAYS, so the item shows as an action
        // button.
        attachItem?.setShowAsAction(2)
        // The non-null assertion throws if the drawable cannot be loaded.
        val attachIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_attachment, null)!!
        DrawableCompat.setTint(attachIcon, iconTintColor())
        attachItem?.icon = attachIcon

        sendItem = menu.add(0, sendMenuId, 0, "Send")
        sendItem?.apply {
            setShowAsAction(2)
            title = "Send"
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    /**
     * Returns true for any item, even one neither branch handles, once super has not consumed it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (super.onOptionsItemSelected(item)) {
            return true
        }

        when (item.itemId) {
            sendMenuId -> {
                presenter?.sendMessage()
            }
            attachMenuId -> {
                presenter?.requestStorageAccess()
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so suggestions load again each time the screen returns to the
        // front.
        presenter?.loadContactSuggestions()
    }
}
