/*
 * Renders one email thread as a scrolling list with a bottom reply bar and a toolbar menu, and
 * forwards every user action to an EmailThreadPresenter. The presenter is injected through
 * setPresenter and then drives the screen: it calls showThread with message data,
 * showMailboxChoices with move targets, and setActionsEnabled to lock or unlock the UI around
 * work. showThread rebuilds the whole adapter data set each time. It keeps a map of message items
 * so that a later call can reuse each message's expanded or collapsed state. The options menu is
 * created after onCreate, so menu-dependent updates check for a null menu and the starred flag is
 * kept in a field that onCreateOptionsMenu reads later.
 */
package com.mitanex.mitanex.module.email.thread

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import app.mail.ui.HtmlItem as EmailThreadBodyItem
import app.mail.ui.EmailThreadMessageItem
import app.mail.ui.DisplayMode as ExpandedState
import app.mail.ui.MessageItem
import app.mail.ui.SubjectHeaderItem as ThreadHeaderItem
import app.thread.EmailNavigator
import app.thread.EmailThreadPresenter
import app.thread.ThreadScreen
import app.util.DimenUtils
import app.util.SpacerFactory
import app.util.actionIconColor
import app.util.dividerColor
import app.util.listBackgroundColor
import app.util.menuIconColor
import app.util.setPrimaryBackground
import com.mitanex.mitanex.module.email.mailbox.MailboxItem
import email.thread.data.ComposeMode
import email.thread.data.MessageDetail
import email.thread.data.ThreadHeader
import email.thread.data.ThreadSummary
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

/**
 * Screen implementation whose view tree is built entirely in code in onCreate. It holds no message
 * data of its own beyond the item map and flags that showThread and the menu need.
 */
class EmailThreadActivity: ThreadScreen() {
    private var presenter: EmailThreadPresenter? = null
    private var progressOverlay: FrameLayout? = null

    /**
     * Null until the first showThread call and replaced entry by entry on each later call. It
     * therefore always holds the items built in the most recent render, keyed by message
     * identifier, and expandedStateFor reads their states on the next render.
     */
    private var messageItems: MutableMap<String, EmailThreadMessageItem>? = null

    /**
     * Picks the initial display mode of one message. On a first render, a thread with no unread
     * messages opens only index 0; for example, with 3 read messages, index 0 gets BODY and
     * indexes 1 and 2 get COLLAPSED. Otherwise, each unread message opens. The index is the
     * message's position in the full messages list, counting messages that are rendered as
     * MessageItem.
     */
    private fun expandedStateFor(messageDisplayData: MessageDetail,
                                 messageIndex: Int,
                                 threadDisplayData: ThreadSummary,
                                 useExistingExpandedData: Boolean): ExpandedState {
        return if (!useExistingExpandedData){
            if (!threadDisplayData.isUnread) {
                // if the email thread has no unread messages, show body of first message
                if (messageIndex == 0) ExpandedState.BODY else ExpandedState.COLLAPSED
            } else {
                // otherwise show the body of every unread message
                if (!messageDisplayData.isRead) ExpandedState.BODY else ExpandedState.COLLAPSED
            }
        } else {
            // On re-render, a message already on screen keeps whatever state its previous item
            // had, so a user's expand or collapse survives a data refresh.
            val item = messageItems?.get(messageDisplayData.identifier)
            if (item == null) {
                // if not found it is new, show body only if unread
                if (!messageDisplayData.isRead) ExpandedState.BODY else ExpandedState.COLLAPSED
            } else {
                item.expandedState
            }
        }
    }

    /**
     * Single adapter shared by the RecyclerView and the tap callbacks; showThread swaps its
     * contents with updateDataSet rather than creating a new adapter.
     */
    private val adapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())

    // Item clicks are consumed without further handling
    private fun onItemClick(view: View, position: Int): Boolean {
        return true
    }

    /**
     * Set only by showMailboxChoices; until then the Move menu action returns false and shows no
     * dialog.
     */
    private var mailboxNames: List<MailboxItem>? = null
    private var menu: Menu? = null

    private var mailboxDialog: AlertDialog? = null
    /**
     * Starts false and is updated by showThread. onCreateOptionsMenu reads it, so a star state
     * received before the menu exists still shows up correctly.
     */
    private var starred: Boolean = false

    override fun setPresenter(presenter: EmailThreadPresenter) {
        this.presenter = presenter
    }

    fun getPresenter(): EmailThreadPresenter? = presenter

    /**
     * Dismisses any open move dialog before storing the new list, so a stale list of choices
     * cannot be picked. The next Move tap builds its dialog from this list in the same order, and
     * that order gives the index passed to the presenter.
     */
    override fun showMailboxChoices(mailboxesNames: List<MailboxItem>) {
        mailboxDialog?.dismiss()
        this.mailboxNames = mailboxesNames
    }

    /**
     * Disabling shows the overlay, which also blocks touches on the list and the reply bar, and
     * greys out the four menu actions. Before the menu is created the menu calls do nothing, so
     * only the overlay changes.
     */
    override fun setActionsEnabled(enabled: Boolean) {
        progressOverlay?.visibility = if (enabled) View.GONE else View.VISIBLE
        menu?.findItem(deleteMenuId)?.isEnabled = enabled
        menu?.findItem(moveMenuId)?.isEnabled = enabled
        menu?.findItem(starMenuId)?.isEnabled = enabled
        menu?.findItem(markUnreadMenuId)?.isEnabled = enabled
    }

    override fun openAttachment(attachmentName: String){
        AlertDialog.Builder(this).setTitle("Unsupported Attachment Encoding")
            .setMessage("Sorry, this attachment encoding is " +
                    "unsupported on Android. You can view `$attachmentName` on " +
                    "your computer or iOS device.")
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Tints this drawable instance in place and returns the same object so it can be chained
     * straight into an icon assignment.
     */
    private fun Drawable.tinted(): Drawable {
        DrawableCompat.setTint(this, this@EmailThreadActivity.menuIconColor())
        return this
    }

    /**
     * Builds the adapter list as one header item followed by one item per message, in the order
     * given. Messages flagged isInlineImagesAllowed become MessageItem rows wired to edit and
     * delete-draft. All others become expandable thread items, and only these are tracked in
     * messageItems.
     */
    override fun showThread(messages: List<MessageDetail>,
                            thread: ThreadSummary) {
        // An empty list leaves the current list and star state untouched.
        if (messages.isEmpty()) return

        // update the starred status so we can update the top bar
        if (starred != thread.isStarred) {
            // Updates the menu only when the value actually changes. If the menu is still null,
            // only the field changes and onCreateOptionsMenu picks it up later.
            starred = thread.isStarred
            val starItem = menu?.findItem(starMenuId)
            if (starItem != null) {
                starItem.title = (if (starred) "Unstar" else "Star")
                starItem.icon = ResourcesCompat.getDrawable(resources,
                    if (starred) 2131231265 else 2131231277, null)!!.tinted()
            }
        }

        // now show the thread view
        // the header count leaves out inline-image messages
        val visibleMessages = messages.filter { !it.isInlineImagesAllowed }
        // Example: 4 messages of which 1 has isInlineImagesAllowed gives a header count of 3.
        val header = ThreadHeader(thread.identifier, thread.subject, visibleMessages.count())
        val headerItem = ThreadHeaderItem(header)

        // tapped expanded item
        // - get its global position
        // - if it's >= 0 collapse it
        val onMessageTapped: (EmailThreadMessageItem) -> Unit = { emailThreadMessageItem: EmailThreadMessageItem ->
            val globalPosition = adapter.getGlobalPositionOf(emailThreadMessageItem)
            if (globalPosition >=0) {
                // Collapsing goes through the adapter by global position; a negative position
                // means the item is no longer in the current data set, and the tap is ignored.
                adapter.collapse(globalPosition)
                adapter.notifyItemChanged(globalPosition) // collapses the item and ensures its view is refreshed
            }
        }
        // A body toggle changes only what the row draws, so a refresh of that one position is
        // enough; no collapse or expand is done.
        val onBodyToggledClicked: (EmailThreadBodyItem) -> Unit = { emailThreadBodyItem ->
            val globalPosition = adapter.getGlobalPositionOf(emailThreadBodyItem)
            if (globalPosition >= 0) {
                adapter.notifyItemChanged(globalPosition)
            }
        }

        // Must be read before the map is created below, because it decides whether
        // expandedStateFor uses default rules or the states saved from the previous render.
        val hasExistingMessages = this.messageItems != null
        if (this.messageItems == null){
            this.messageItems = HashMap()
        }

        val adapterItems = mutableListOf<eu.davidea.flexibleadapter.items.IFlexible<*>>().apply {
            add(headerItem)
            messages.forEachIndexed { index, message ->
                if (message.isInlineImagesAllowed) {
                    add(MessageItem(message,
                        { presenter?.editMessage(message) },
                        { presenter?.confirmDeleteDraft(message) }
                    ))
                } else {
                    // The index passed here comes from forEachIndexed over every message,
                    // including the MessageItem rows skipped by this branch.
                    val expandedState = expandedStateFor(message, index, thread, hasExistingMessages)
                    val messageItem = EmailThreadMessageItem(
                        message,
                        expandedState,
                        { presenter?.openAttachment(it, message) },
                        { presenter?.replyTo(it, message) },
                        { presenter?.markMessage(message) },
                        { onMessageTapped(it) },
                        onBodyToggledClicked,
                        { presenter?.handleDeepLink(it) })
                    // Overwrites the previous item for the same identifier, so the map ends up
                    // pointing at the items now in the adapter.
                    messageItems!![message.identifier] = messageItem
                    add(messageItem)
                }
            }
        }
        // Replaces the adapter's whole data set, header included, on every call.
        adapter.updateDataSet(adapterItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""

        EmailNavigator(this)
        adapter.mode = 1
        adapter.addListener(ItemAdapter.OnItemClickListener { view, position -> onItemClick(view, position) })

        // Root RelativeLayout: the reply bar is pinned to the bottom, a 1-unit divider sits above
        // it, and the list fills the space from the top down to the divider.
        val contentView = RelativeLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }

        val actionBarHeight = DimenUtils.dpToPx(25, this)
        val actionBarTopBottomPadding = DimenUtils.dpToPx(15, this)
        val actionBarHorizontalPadding = DimenUtils.dpToPx(30, this)
        // Gets a generated id so the divider can position itself ABOVE it; without an id that rule
        // would have no anchor.
        val actionBar = LinearLayout(this).apply {
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            this.layoutParams = layoutParams
            setPadding(actionBarHorizontalPadding, actionBarTopBottomPadding,
                actionBarHorizontalPadding, actionBarTopBottomPadding)
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
            id = View.generateViewId()
        }

        // Width 0 with weight 0.33333334 on each of the three buttons splits the bar into equal
        // thirds.
        val replyButton = ImageButton(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                0, actionBarHeight, 0.33333334f)
            setImageResource(2131231249)
            setColorFilter(actionIconColor(), PorterDuff.Mode.SRC_IN)
            setPrimaryBackground(this@EmailThreadActivity)
            setOnClickListener { onReplyClicked(it) }
        }
        actionBar.addView(replyButton)

        val replyAllButton = ImageButton(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(0,
                    actionBarHeight, 0.33333334f)
            setImageResource(2131231248)
            setColorFilter(actionIconColor(), PorterDuff.Mode.SRC_IN)
            setPrimaryBackground(this@EmailThreadActivity)
            setOnClickListener { onReplyAllClicked(it) }
        }
        actionBar.addView(replyAllButton)

        val forwardButton = ImageButton(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(0,
                    actionBarHeight, 0.33333334f)
            setImageResource(2131230916)
            setColorFilter(actionIconColor(), PorterDuff.Mode.SRC_IN)
            setPrimaryBackground(this@EmailThreadActivity)
            setOnClickListener { onForwardClicked(it) }
        }
        actionBar.addView(forwardButton)
        contentView.addView(actionBar)

        // Thin divider placed above the action bar; its own generated id is what the RecyclerView
        // anchors to.
        val lineSubView = FrameLayout(this).apply {
            val params =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    SpacerFactory.sizeFor(1, this@EmailThreadActivity)
                )
            params.addRule(RelativeLayout.ABOVE, actionBar.id)
            this.layoutParams = params
            setBackgroundColor(dividerColor())
            id = View.generateViewId()
        }
        contentView.addView(lineSubView)

        // Because the list sits ABOVE the divider, its last rows are never hidden behind the reply
        // bar.
        val recyclerView = RecyclerView(this).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ABOVE, lineSubView.id)
            this.layoutParams = params
            layoutManager = SmoothScrollLinearLayoutManager(this@EmailThreadActivity);
            setBackgroundColor(listBackgroundColor())
            adapter = this@EmailThreadActivity.adapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        contentView.addView(recyclerView)

        val progressBar = ProgressBar(this).apply {
            isIndeterminate = true
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

        // Full-screen overlay added last, so it draws over everything else. Its background is a
        // grey with alpha 153 of 255, about 60% opaque.
        val frameContainer = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Being clickable makes the overlay consume touches while visible, so views underneath
            // cannot be used during a disabled state.
            isClickable = true
            setBackgroundColor(Color.argb(153, 153, 153, 153))
            addView(progressBar)
            // The overlay starts hidden and is toggled by setActionsEnabled.
            visibility = View.GONE
        }

        // Kept in a field because setActionsEnabled toggles its visibility later.
        this.progressOverlay = frameContainer
        contentView.addView(this.progressOverlay!!)
        setContentView(contentView)
    }

    /**
     * These ids are compared in onOptionsItemSelected and setActionsEnabled. They must stay
     * distinct from each other and from any ids the base class handles.
     */
    private val deleteMenuId: Int = 0
    private val moveMenuId: Int = 1
    private val starMenuId: Int = 2
    private val markUnreadMenuId: Int = 3

    /**
     * Clears and rebuilds all items on each call, so ids never duplicate. The star title and icon
     * come from the starred field, which may already have been set by showThread.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val deleteItem = menu.add(0, deleteMenuId, 0, "Delete Thread")
        deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        deleteItem.icon = ResourcesCompat.getDrawable(resources,
            2131230896, null)!!.tinted()

        val moveItem = menu.add(0, moveMenuId, 0, "Move Thread")
        moveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        moveItem.icon = ResourcesCompat.getDrawable(resources,
            2131231189, null)!!.tinted()

        // Uses the same title and icon choices as the update in showThread, so both paths show the
        // same thing for a given starred value.
        val starItem = menu.add(0, starMenuId, 0, if (starred) "Unstar" else "Star")
        starItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        starItem.icon = ResourcesCompat.getDrawable(resources,
            if (starred) 2131231265 else 2131231277, null)!!.tinted()

        // This item has its own click listener returning true, so Android treats the click as
        // handled and onOptionsItemSelected is not called for it; the when below has no branch for
        // this id.
        menu.add(0, markUnreadMenuId, 0, "Mark as Unread").setOnMenuItemClickListener {
            presenter?.archiveThread()
            return@setOnMenuItemClickListener true
        }

        menu.hasVisibleItems()
        // Stored so showThread and setActionsEnabled can update items after creation. It stays
        // null until the menu is first created.
        this.menu = menu
        return true
    }

    /**
     * Tells the presenter after the activity has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    /**
     * Gives the base class first chance at every item, which is why the ids must not collide with
     * ones it handles.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (super.onOptionsItemSelected(item)) {
            return true
        }
        when (item.itemId) {
            deleteMenuId -> {
                presenter?.trashThread()
            }
            moveMenuId -> {
                // Returning false here means the selection is reported as unhandled when no
                // mailbox list has arrived yet.
                val mailboxNames: List<MailboxItem> = mailboxNames ?: return false
                val mailboxNameStrings = mailboxNames.map<MailboxItem, CharSequence> { it.name }.toTypedArray()
                // The dialog is kept so showMailboxChoices can dismiss it if a new list arrives
                // while it is open. The tapped row's index is passed to the presenter.
                mailboxDialog = AlertDialog.Builder(this)
                    .setTitle("Move to")
                    .setItems(mailboxNameStrings) { _, which ->
                        presenter?.moveThreadToMailbox(which)
                    }.show()
            }
            starMenuId -> {
                presenter?.toggleStarredThread();
            }
        }
        // Any id not matched above, including unknown ones, is still reported as handled.
        return true
    }

    /**
     * The three bottom buttons all ask the presenter to act on the latest message and differ only
     * in the ComposeMode passed; the View argument is unused.
     */
    private fun onReplyClicked(view: View) {
        presenter?.replyToLatest(ComposeMode.REPLY)
    }

    private fun onReplyAllClicked(view: View) {
        presenter?.replyToLatest(ComposeMode.REPLY_ALL)
    }

    private fun onForwardClicked(view: View) {
        presenter?.replyToLatest(ComposeMode.FORWARD)
    }

    /**
     * Forwards resume to the presenter after the activity's own resume work.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }
}
