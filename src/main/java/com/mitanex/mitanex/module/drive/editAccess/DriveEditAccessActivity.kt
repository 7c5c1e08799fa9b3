/*
 * Builds an edit-access screen that lists users and pending access changes, lets the user change
 * share types or invite recipients by email, and saves through a presenter. The activity is a
 * passive view. A SharingPresenter attaches through attachPresenter. It then pushes lists into
 * showUsers, save progress into showProgress and errors into showSnackbar. Menu taps, dialog
 * choices and row clicks go back to it. All rows live in one FlexibleAdapter inside a
 * RecyclerView, and a translucent overlay in the same FrameLayout blocks input during a save.
 */
package com.mitanex.mitanex.module.drive.editAccess

import decoration.DecorationFactory
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import recipients.RecipientCountItem
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.approval.detail.ApproverInputView
import app.share.AccessLevel
import app.share.SharedUserItem as SharedUserAccessItem
import app.share.SharingPresenter
import sharing.SharingToolbar
import app.share.SharingView
import app.share.ShareTypeLabels
import app.share.UserAccessItem
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.isValidEmail
import app.util.lightestGreyColor
import app.util.windowColor
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TextItem
import com.mitanex.mitanex.module.TitleItem
import com.tokenautocomplete.FilteredArrayAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import actions.ActionDialog
import actions.ActionItem

class DriveEditAccessActivity : SharingView() {
    /**
     * Null until attachPresenter runs. Every use goes through ?., so taps or callbacks before
     * attachment do nothing.
     */
    var presenter: SharingPresenter? = null
        private set

    private val adapter = ItemAdapter<IFlexible<*>>(emptyList())

    private var saveItem: MenuItem? = null
    private var progressOverlay: FrameLayout? = null
    /**
     * Item id given to the Save entry. onOptionsItemSelected matches on it after the base class
     * has declined the item.
     */
    private var saveMenuId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SharingToolbar(this)

        // Only a highlighted TitleItem consumes the click and asks the presenter to closeView.
        // Returning false for every other row leaves the click to the adapter's default handling.
        adapter.addListener(ItemAdapter.OnItemClickListener { _, position ->
            val item = adapter.getItem(position)
            if (item is TitleItem && item.isHighlighted) {
                presenter?.closeView()
                true
            } else {
                false
            }
        })

        val container = FrameLayout(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val recyclerView = RecyclerView(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layoutManager = SmoothScrollLinearLayoutManager(context)
            adapter = this@DriveEditAccessActivity.adapter
            setBackgroundColor(windowColor(this@DriveEditAccessActivity))
            // The 1-unit divider is drawn only at positions holding a TextItem. The check reads
            // the adapter when drawing, so it follows each updateDataSet.
            addItemDecoration(
                DecorationFactory.DecorationBuilder(context)
                    .withDefaults()
                    .setHeight(1)
                    .setColor(lightestGreyColor(this@DriveEditAccessActivity))
                    .setDrawCondition { position, _ ->
                        this@DriveEditAccessActivity.adapter.getItem(position) is TextItem
                    }
                    .build()
            )
        }
        container.addView(recyclerView)

        // Overlay that swallows touches and shows a spinner while a save is running
        progressOverlay = FrameLayout(this).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // A clickable overlay consumes touches, so the list beneath cannot be tapped while it is
        // visible. Alpha 153 of 255 makes the grey about 60% opaque.
        progressOverlay?.isClickable = true
        progressOverlay?.setBackgroundColor(Color.argb(153, 153, 153, 153))
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        progressOverlay?.addView(progressBar)
        progressOverlay?.visibility = View.GONE

        // Added after the RecyclerView so it is drawn on top of it. The value is non-null here
        // because it was assigned above.
        container.addView(progressOverlay!!)

        setContentView(container)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Save starts disabled. showUsers and a failed save through showSnackbar turn it on later.
        saveItem = menu?.add(Menu.NONE, saveMenuId, Menu.NONE, "Save")
        saveItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveItem?.title = "Save"
        saveItem?.setEnabled(false)
        // Hidden when the presenter reports VIEW_ONLY access. It stays visible while no presenter
        // is attached, because null is not VIEW_ONLY.
        saveItem?.isVisible = presenter?.accessLevels !== AccessLevel.VIEW_ONLY
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base class gets the first chance at the item. Only an unhandled item with saveMenuId
        // starts saveAccess.
        if (super.onOptionsItemSelected(item)) {
            return true
        } else if (item.itemId == saveMenuId) {
            presenter?.saveAccess()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun attachPresenter(presenter: SharingPresenter) {
        this.presenter = presenter
    }

    override fun showUsers(sharedUsers: List<SharedUser>, modifiedUsers: List<ModifiedSharedUser>) {
        // Save is enabled only while at least one modification is pending.
        saveItem?.setEnabled(modifiedUsers.isNotEmpty())
        val adapterItems: MutableList<IFlexible<*>> = ArrayList()
        val recipientHeader: HeaderItem = HeaderItem("Recipients")
        val inviteCount: Int = modifiedUsers.count{it is ModifiedSharedUser.Invite}

        // The recipient section appears only without VIEW_ONLY access. The count row appears only
        // when there are invites: with 2 Invite entries the list starts with
        // RecipientCountItem(2), then the "Add Recipient..." row.
        if (presenter?.accessLevels !== AccessLevel.VIEW_ONLY) {
            if (inviteCount > 0) {
                adapterItems.add(RecipientCountItem(inviteCount))
            }
            adapterItems.add(TitleItem(recipientHeader, "Add Recipient..."))
        }

        val accessHeader: HeaderItem = HeaderItem("People With Access")
        // Orders pending changes by userID, ignoring case.
        val sortedUsers = modifiedUsers.sortedWith(RecipientComparator())

        // Only the Invite and Share variants become rows, and any other variant is skipped. The
        // first callback re-sends the invite and the second opens the share-type chooser for that
        // userID.
        adapterItems.addAll(sortedUsers
            .filter{t -> t is ModifiedSharedUser.Invite || t is ModifiedSharedUser.Share}
            .map{t -> UserAccessItem(accessHeader, t, { presenter?.inviteEmail(t.userID) },
                { showInviteShareTypeOptions(t.userID, ShareType.shareableTypes) }) })

        adapterItems.addAll(sharedUsers.sorted().map{ user -> modifiedUsers.find{ invite -> invite.userID.lowercase() == user.user.userID.lowercase() }.let {
            SharedUserAccessItem(
                accessHeader,
                user,
                it,
                presenter?.accessLevels == AccessLevel.EDIT_AND_SHARE
            )
            { showShareTypeOptions(user, ShareType.shareableTypes) }
        }})

        // Replaces the whole list on every call, not just the changed rows.
        adapter.updateDataSet(adapterItems)
    }

    fun showShareTypeOptions(
        user: SharedUser,
        availableShareTypes: List<ShareType>
    ) {
        // One action per offered share type. For an existing user an extra Unshare action passes
        // null as the share type.
        val shareActions: List<ActionItem> = availableShareTypes.map{ shareType ->
            ActionItem(ShareTypeLabels.label(shareType)) {
                presenter?.updateUserAccess(user, shareType)
            }
        }
        val unshareAction = ActionItem("Unshare") {
            presenter?.updateUserAccess(user, null)
        }
        ActionDialog(this, shareActions + listOf(unshareAction)).show()
    }

    /**
     * Invites get only share-type choices, with no Unshare, and are updated by id rather than by
     * SharedUser.
     */
    fun showInviteShareTypeOptions(
        userID: String,
        availableShareTypes: List<ShareType>
    ) {
        val shareActions: List<ActionItem> = availableShareTypes.map{ shareType ->
            ActionItem(ShareTypeLabels.label(shareType)) {
                presenter?.updateAccessById(userID, shareType)
            }
        }
        ActionDialog(this, shareActions).show()
    }

    /**
     * Shows an add-recipient dialog instead of finishing the activity. A recipient is added either
     * by typing an email and pressing the positive button, or by picking a suggestion, which
     * selects it and dismisses the dialog at once.
     */
    override fun close() {
        val container = FrameLayout(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val padding = DimenUtils.dpToPx(20, this)
        container.setPadding(padding, padding, padding, padding)

        val inputView = ApproverInputView(this)
        inputView.hint = "Recipient Email"
        container.addView(inputView)
        val dialog = KeyboardUtils.createWithKeyboard(AlertDialog.Builder(this)
            .setTitle("Add Recipient:").setView(container)
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Add Recipient") { _, _ ->
                val text = inputView.text.toString()
                // Invalid input goes to showSnackbar with false, so the overlay and the Save state
                // stay as they are.
                if (text.isEmpty() || !text.isValidEmail()) {
                    showSnackbar("Not a valid email", false)
                } else {
                    presenter?.selectRecipient(Recipient(null, text, null))
                }
            })
        inputView.setOnAdd{ user ->
            presenter?.selectRecipient(user)
            dialog.dismiss()
        }

        // Suggestions come from presenter.users, or an empty list without a presenter. keepObject
        // keeps a contact when containsQuery matches the typed mask.
        val contactAdapter = object : FilteredArrayAdapter<Recipient>(
            this,
            android.R.layout.simple_list_item_1,
            presenter?.users ?: emptyList()
        ) {
            override fun keepObject(contact: Recipient, mask: String): Boolean {
                return contact.containsQuery(mask)
            }
        }
        inputView.setAdapter<FilteredArrayAdapter<Recipient>>(contactAdapter)

        dialog.show()
    }

    /**
     * Shows a modal "Error" dialog, not a snackbar. With updateViewState true it also reverses
     * showProgress, hiding the overlay and re-enabling Save so the save can be retried.
     */
    override fun showSnackbar(description: String, updateViewState: Boolean) {
        if (updateViewState) {
            progressOverlay?.visibility = View.GONE
            saveItem?.setEnabled(true)
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        builder.setMessage(description)
        builder.setNegativeButton("OK", null)
        builder.show()
    }

    /**
     * Blocks input and disables Save until showSnackbar(…, true) or a new showUsers changes the
     * state.
     */
    override fun showProgress() {
        progressOverlay?.visibility = View.VISIBLE
        saveItem?.setEnabled(false)
    }

    /**
     * Ids that differ only in case compare equal. sortedWith is stable, so such entries keep their
     * input order.
     */
    internal class RecipientComparator: Comparator<ModifiedSharedUser> {
        override fun compare(a: ModifiedSharedUser, b:ModifiedSharedUser): Int {
            return compareValues(a.userID.lowercase(), b.userID.lowercase())
        }
    }
}
