/*
 * Hosts the mailbox screen: a navigation drawer with an account switcher list above a mail and
 * drive menu list, a floating action button, and a toolbar whose menu and navigation icon follow
 * the presenter's selection state. The presenter arrives through onMailboxSelected, and clicks in
 * the drawer, menu and button are forwarded to it. The presenter callbacks (onMailboxesLoaded,
 * onExpandStateChanged, onLoadingChanged, onPendingItemSelected) rebuild adapter contents or
 * toggle views. onCreate must run first because it creates the views and click listeners those
 * callbacks touch. onMailboxItemClick turns a drawer click position back into an action by
 * counting rows in the same order onExpandStateChanged builds them.
 */
package com.mitanex.mitanex.module.email.mailbox

import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import decoration.DecorationFactory

import app.accounts.ui.AccountItem
import app.accounts.ui.AccountSwitcherItem
import app.accounts.ui.AddAccountItem
import app.accounts.ui.DrawerMenuItem
import app.accounts.ui.HeaderItem
import app.util.DimenUtils
import app.util.SpacerFactory
import app.util.getAccentColor
import app.util.getDividerColor
import app.util.getIconColor
import app.util.setPrimaryBackground

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.module.email.mailbox.MailboxListPresenter.MailboxSelection
import com.mitanex.mitanex.module.email.mailbox.MailboxListPresenter as MailboxPresenter
import com.mitanex.mitanex.module.email.mailbox.ExpandState as MailboxesDisplayState

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class MailboxListActivity : BaseMailboxListActivity() {

    /**
     * Only this class can assign it, through onMailboxSelected; every use goes through a null-safe
     * call, so actions taken before a presenter arrives do nothing.
     */
    var presenter: MailboxPresenter? = null
        private set
    private var drawerLayout: DrawerLayout? = null
    /**
     * Assigned in onCreate, so the account switcher's hide callback must not run before onCreate
     * has finished.
     */
    private lateinit var recyclerView: RecyclerView
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Points at the icon built by the latest onCreateOptionsMenu call; it is null until the menu
     * is first created.
     */
    private var statusIcon: ImageView? = null
    /**
     * Last flag from onLoadingChanged, kept so that a rebuilt menu can reapply it to its new
     * status icon.
     */
    private var statusIconEnabled: Boolean = false

    private var fab: FloatingActionButton? = null

    private var postNotificationsRequestCode = 0

    private var settingsMenuId: Int = 0
    private val searchMenuId: Int = 1

    /**
     * Holds only the account switcher row set by onMailboxesLoaded and stays empty until that
     * call.
     */
    private val drawerAdapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())
    /**
     * Holds the mail and drive rows built by onExpandStateChanged, in the order that
     * onMailboxItemClick decodes.
     */
    private val mailboxAdapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())


    override fun onMailboxesLoaded(accounts: List<Account>, localUser: LocalUser) {
        // Replaces the whole list with a single switcher row, which is why onDrawerClosed
        // collapses position 0. The first callback lets the switcher hide or show the mailbox list
        // below it, and the second forwards a chosen account to the presenter.
        drawerAdapter.updateDataSet(listOf<eu.davidea.flexibleadapter.items.IFlexible<*>>(
            AccountSwitcherItem(
                accounts,
                localUser,
                { hidden: Boolean ->
                    recyclerView.visibility = if (hidden) View.GONE else View.VISIBLE
                },
                { account: Account ->
                    presenter?.switchAccount(account)
                }
            )
        ).toMutableList())
    }

    override fun onLoadingChanged(enabled: Boolean) {
        // The flag is stored before updating so it survives a menu rebuild; if the menu does not
        // exist yet, updateStatusIcon does nothing and onCreateOptionsMenu applies the flag later.
        statusIconEnabled = enabled
        updateStatusIcon()
    }

    /**
     * Receives the presenter, possibly null, that all later actions go to; replacing it does not
     * rebuild the options menu or any lists.
     */
    override fun onMailboxSelected(presenter: MailboxPresenter?) {
        this.presenter = presenter
    }

    override fun onInviteSent(title: String, email: String) {
        // Both calls do nothing if there is no support action bar.
        supportActionBar?.setTitle(title)
        supportActionBar?.setSubtitle(email)
    }

    /**
     * Label for the optional expand/collapse row; null for NOT_EXPANDABLE means
     * onExpandStateChanged adds no such row, and onMailboxItemClick also skips that slot.
     */
    private fun visibilityTitle(state: MailboxesDisplayState): String? {
        return when (state) {
            MailboxesDisplayState.NOT_EXPANDABLE -> null
            MailboxesDisplayState.EXPANDED -> "Hide Folders"
            MailboxesDisplayState.COLLAPSED -> "See All Folders"
        }
    }

    @DrawableRes
    private fun MailboxType.iconResource(): Int {
        return when (this) {
            MailboxType.INBOX -> R.drawable.ic_inbox
            MailboxType.SENT -> R.drawable.ic_send
            MailboxType.DRAFTS -> R.drawable.ic_drafts
            MailboxType.DELETED -> R.drawable.ic_delete
            MailboxType.OUTBOX -> R.drawable.ic_upload
            MailboxType.CUSTOM -> R.drawable.ic_folder
        }
    }

    /**
     * Rebuilds the entire menu list: one row per mailbox under the Mail header, then the toggle
     * row when the state is expandable, then three fixed Drive rows. For example, 3 mailboxes in
     * the COLLAPSED state give 3 + 1 + 3 = 7 items in the data set.
     */
    override fun onExpandStateChanged(mailboxes: List<MailboxItem>, mailboxesDisplayState: MailboxesDisplayState) {
        val mailHeader = HeaderItem("Mail", R.drawable.ic_mail_list)
        val items: MutableList<DrawerMenuItem> = mailboxes.map {
            DrawerMenuItem(mailHeader, it.name, it.isSelected, it.mailboxType.iconResource())
        }.toMutableList()

        visibilityTitle(mailboxesDisplayState)?.let {
            // The toggle row is never marked selected and passes a transparent color resource in
            // the icon slot.
            items.add(DrawerMenuItem(mailHeader, it, false, android.R.color.transparent))
        }

        val driveHeader = HeaderItem("Drive", R.drawable.ic_drive)
        // These rows come after the mailboxes and the optional toggle, and onMailboxItemClick
        // reaches them only by offset from those rows.
        items.add(DrawerMenuItem(driveHeader, "My Acme", false, R.drawable.ic_my_drive))
        items.add(DrawerMenuItem(driveHeader, "Invitations", false, R.drawable.ic_invite))
        items.add(DrawerMenuItem(driveHeader, "Shared Folders", false, R.drawable.ic_folder))

        mailboxAdapter.updateDataSet(ArrayList<eu.davidea.flexibleadapter.items.IFlexible<*>>(items))
    }

    override fun onPendingItemSelected(mode: MailboxSelection) {
        // Runs in this order: the toolbar icon first, then menu invalidation, which adds or drops
        // the search item on the next rebuild according to the selection state, and then the
        // button visibility for the new mode.
        updateToolbarNavigation()
        refreshOptionsMenu()
        updateFabVisibility(mode)
    }

    override fun onBackPressed() {
        // An open start drawer is closed and uses up the back press; otherwise the default back
        // handling runs.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mailbox_list)

        // The layout must contain this id and the coordinator_container id used below, because the
        // !! and the cast throw if a view is missing.
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        // Find the DrawerLayout
        drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)

        // Setup the ActionBarDrawerToggle
        drawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_closed) {
            // Asks the presenter to reload each time the drawer opens; nothing happens if no
            // presenter is set yet.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Handle the drawer open action
                presenter?.reload()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Collapses the account switcher row at position 0 so the drawer reopens with it
                // folded, then forces a full redraw.
                drawerAdapter.collapse(0)
                drawerAdapter.notifyDataSetChanged()
            }
        }

        // Registering the toggle as a listener is what routes drawer open and close events to the
        // overrides above.
        drawerLayout?.addDrawerListener(drawerToggle!!)
        drawerLayout?.setScrimColor(Color.argb(100, 50, 50, 50))

        // Synchronize the state of the drawer indicator/toggle
        drawerToggle!!.syncState()

        // Set up the drawer adapters
        drawerAdapter.setMode(1)
        // Click handler for the account list: it returns true when the click was handled and false
        // for any other row type.
        drawerAdapter.addListener(ItemAdapter.OnItemClickListener { _, position ->
            when (val item = drawerAdapter.getItem(position)) {
                is AccountItem -> {
                    presenter?.switchAccount(item.account)
                    true
                }
                is AddAccountItem -> {
                    presenter?.onNewMessage()
                    true
                }
                else -> {
                    false
                }
            }
        })

        mailboxAdapter.setMode(1)

        // Delegates to onMailboxItemClick, which turns the adapter position into a presenter
        // action.
        mailboxAdapter.addListener(ItemAdapter.OnItemClickListener { _, position ->
            onMailboxItemClick(position)
        })

        // START gravity in DrawerLayout.LayoutParams makes this panel the start drawer that the
        // GravityCompat.START calls open and close, and isClickable stops taps on its empty area
        // from reaching the content behind it.
        val drawerContent =
            LinearLayout(drawerLayout!!.context).apply {
                layoutParams = DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    GravityCompat.START
                )
                setBackgroundColor(Color.WHITE)
                isClickable = true
                orientation = LinearLayout.VERTICAL
            }
        drawerLayout?.addView(drawerContent)
        // The account list sits on top and wraps its content, so the mailbox list below it moves
        // down as the switcher grows.
        val accountRecyclerView = RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = SmoothScrollLinearLayoutManager(this@MailboxListActivity)
            adapter = drawerAdapter
            addItemDecoration(DecorationFactory.DecorationBuilder(this@MailboxListActivity).showLastDivider().size(1).color(getDividerColor()).build())
        }

        drawerContent.addView(accountRecyclerView)

        // This assignment satisfies the lateinit field that the switcher callback reads.
        recyclerView =  RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = SmoothScrollLinearLayoutManager(this@MailboxListActivity)
            adapter = mailboxAdapter

            // Only the last mailbox of an expanded list gets false
            val decor = DecorationFactory.DecorationBuilder(this@MailboxListActivity).showLastDivider().size(1).color(getDividerColor()).visibilityProvider { position: Int, _: RecyclerView ->
                val state = presenter?.getExpandState() ?: return@visibilityProvider true
                val allMailboxes = presenter?.getAllMailboxes() ?: return@visibilityProvider true
                !(state == MailboxesDisplayState.EXPANDED && position - 1 == allMailboxes.size - 1)
            }.build()

            addItemDecoration(decor)
        }
        drawerContent.addView(recyclerView)

        // The button is pinned to the bottom-right of the coordinator container, with dp margins
        // and elevation converted to pixels for the current screen density.
        fab = FloatingActionButton(this).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = SpacerFactory.dpToPx(15, this@MailboxListActivity)
                bottomMargin = SpacerFactory.dpToPx(30, this@MailboxListActivity)
                gravity = Gravity.BOTTOM or Gravity.RIGHT
            }
            setImageResource(R.drawable.ic_add_blank)
            setColorFilter(Color.WHITE)
            backgroundTintList = ColorStateList.valueOf(getAccentColor())
            ViewCompat.setElevation(this, SpacerFactory.dpToPx(2, this@MailboxListActivity).toFloat())
        }.also {
            (findViewById<View>(R.id.coordinator_container) as CoordinatorLayout).addView(it)
        }

        // The router receives the activity, whether it is being recreated from saved state, the
        // fragment manager and the container id; the instance is not kept here.
        MailboxRouter(this, savedInstanceState != null, supportFragmentManager, R.id.container_frame)

        // The presenter may still be null when this listener runs, and in that case clicks do
        // nothing.
        fab?.setOnClickListener(this::onFabClick)

        // Check if notification permission has been granted
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request the permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                postNotificationsRequestCode
            )
        }
    }

    // Positions: mail header, mailboxes, optional expand toggle, then the drive entries
    private fun onMailboxItemClick(position: Int): Boolean {
        // Positions are decoded by offsets from the presenter's visible mailbox count, not from
        // the adapter's items, so the two must agree. Example with 3 visible mailboxes and an
        // expandable state: 0 selects the inbox, 1 to 3 select mailboxes 0 to 2, 4 toggles
        // expansion, 5 and 6 open the drive, 7 opens invitations, 8 opens collections, and 9 or
        // more returns false.
        val presenter = presenter ?: return false
        if (position == 0) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            presenter.selectInbox()
            return true
        }
        val mailboxIndex = position - 1
        val mailboxCount = presenter.getVisibleMailboxes().size
        if (mailboxIndex < mailboxCount) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            presenter.selectMailbox(mailboxIndex)
            return true
        }
        var drivePosition = mailboxIndex - mailboxCount
        // The toggle row exists only when the state is expandable, so it takes one slot here and
        // shifts the drive offsets down by one.
        if (presenter.getExpandState() != MailboxesDisplayState.NOT_EXPANDABLE) {
            // Toggling keeps the drawer open, while every other handled row closes it first.
            if (drivePosition == 0) {
                presenter.toggleExpanded()
                return true
            }
            drivePosition--
        }
        if (drivePosition < 2) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            presenter.openDrive()
            return true
        }
        if (drivePosition - 2 < 1) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            presenter.openDriveInvitations()
            return true
        }
        drivePosition -= 3
        if (drivePosition < 1) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            presenter.openDriveCollections()
            return true
        }
        return false
    }

    // Handle navigation icon press
    private fun onNavigationClick(view: View?) {
        // Uses the same handling as the system back key, so an open drawer is closed before the
        // default back action runs.
        onBackPressed()
    }

    /**
     * The menu is rebuilt after each invalidateOptionsMenu call. The search item exists only while
     * the presenter reports NoSelection, so with no presenter the check fails and search is left
     * out. Settings is always added and gets a custom action view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val padding = DimenUtils.dpToPx(10, this)
        if (presenter?.getSelectionState() is MailboxSelection.NoSelection) {
            menu.add(Menu.NONE, searchMenuId, Menu.NONE, "Search").apply {
                val imageButton = ImageButton(this@MailboxListActivity).apply {
                    setPrimaryBackground(this@MailboxListActivity)
                    setImageResource(R.drawable.ic_action_search)
                    setColorFilter(getIconColor())
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener(this@MailboxListActivity::onSearchClick)
                }
                actionView = imageButton
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        val settingsItem = menu.add(Menu.NONE, settingsMenuId, Menu.NONE, "Settings").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // In the Settings action view, the overflow button is centered and the status icon sits
        // over its top-left corner.
        val view = RelativeLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
            setPrimaryBackground(this@MailboxListActivity)
        }
        ImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.ic_action_overflow_vertical)
            setBackgroundColor(Color.TRANSPARENT)
            setColorFilter(getIconColor())
            // Tapping the centered button opens settings through the presenter.
            setOnClickListener(this@MailboxListActivity::onStatusIconClick)
        }.also {view.addView(it)}
        ImageView(this).apply {
            // Each rebuild replaces this reference, so only the newest icon follows
            // onLoadingChanged.
            statusIcon = this
            setImageResource(R.drawable.ic_syncing)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DimenUtils.dpToPx(3, this@MailboxListActivity)
                leftMargin = DimenUtils.dpToPx(3, this@MailboxListActivity)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            // Applies the stored loading flag to the new icon, which covers loading changes that
            // happened before this menu existed.
            updateStatusIcon()
        }.also {view.addView(it)}
        settingsItem.actionView = view

        return true
    }

    private fun onSearchClick(view: View) =
        presenter?.openCompose()

    private fun onStatusIconClick(view: View) =
        presenter?.openSettings()

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    private fun updateFabVisibility(selection: MailboxSelection) {
        // The when covers NoSelection and AccountSelection with no else branch, so any other
        // MailboxSelection subtype would need a branch here.
        fab?.visibility = when(selection) {
            is MailboxSelection.NoSelection -> {
                View.VISIBLE
            }
            is MailboxSelection.AccountSelection -> {
                View.GONE
            }
        }
    }

    private fun updateStatusIcon() {
        statusIcon?.visibility =
            if (statusIconEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun refreshOptionsMenu() {
        // This only schedules a rebuild; onCreateOptionsMenu runs again later and reads the
        // selection state at that point.
        invalidateOptionsMenu()
    }

    private fun updateToolbarNavigation() {
        val fragmentManager = supportFragmentManager
        val backStackCount = fragmentManager.backStackEntryCount
        // A back stack count of 0 or 1 keeps the drawer icon, while a count of 2 or more swaps it
        // for an up arrow.
        if (backStackCount > 1) {
            // Show the back arrow icon when there is more than one back stack entry
            drawerToggle?.isDrawerIndicatorEnabled = false
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The listener is set only when none is present, so repeated calls keep the same one;
            // the else branch clears it, so the next switch installs it again.
            if (drawerToggle?.toolbarNavigationClickListener == null) {
                drawerToggle?.setToolbarNavigationClickListener { view ->
                    onNavigationClick(view)
                }
            }
        } else {
            // Show the drawer toggle button when there is at most one back stack entry
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            drawerToggle?.isDrawerIndicatorEnabled = true
            drawerToggle?.toolbarNavigationClickListener = null
        }
    }

    private fun onFabClick(view: View?) {
        // The button only notifies the presenter, and its own visibility changes only in
        // updateFabVisibility when onPendingItemSelected is called.
        presenter?.onSelectionChanged()
    }

}
