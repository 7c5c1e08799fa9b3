/*
 * Shows the screen for a user whose account can't be used on this device. The screen has a
 * navigation drawer with an account switcher, a list of instructions chosen by lock mode, and an
 * optional action button. onCreate builds the views and then constructs an AccountLockedModule,
 * which reads the mode from the intent and calls back showState and showDetails. That sets mode
 * and presenter before the instruction list and button are built. Taps go to the presenter, which
 * calls showCredentials and showDevices back on this activity, and onDestroy releases it.
 */
package com.mitanex.mitanex.module.user.locked

import app.accounts.ui.AccountItem
import app.accounts.ui.AccountSwitcherItem
import app.accounts.ui.AddAccountItem
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.module.user.locked.AccountLockedModule.Mode
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import app.ui.rows.ExpandableHeaderItem
import app.ui.rows.ImageItem
import app.ui.rows.LinkItem
import app.ui.rows.SpacerItem
import app.ui.rows.TitleItem
import app.util.StyledButton as ActionButton
import app.util.ColorResourcesKt as AppUtilsColor
import app.util.DimenUtils

class AccountLockedActivity : LockedUserView() {

  /**
   * Passed as the Boolean callback of the account switcher row; it ignores every value it
   * receives.
   */
  private object NoOpBooleanCallback : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {}
  }

  /**
   * Set only through showDetails, which AccountLockedModule calls during onCreate; every use goes
   * through ?. so calls made before that do nothing.
   */
  var presenter: AccountLockedPresenter? = null
    private set
  /**
   * Set only through showState from the module's constructor; onCreate, handleButtonClick and
   * buildItems rely on it being non-null after that point.
   */
  var mode: AccountLockedModule.Mode? = null
    private set

  /**
   * Kept so onBackPressed can close the drawer instead of leaving the screen.
   */
  private var drawerLayout: DrawerLayout? = null
  /**
   * Drives the drawer's account list; showDevices fills it with a single switcher row at position
   * 0.
   */
  private val topAdapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())
  /**
   * Drives the instruction list in the credentials container; filled once in onCreate from
   * buildItems.
   */
  private val bottomAdapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_locked)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    // Must run before the module is built below, because the presenter sets title and subtitle
    // through supportActionBar, which would otherwise be null and the calls skipped.
    setSupportActionBar(toolbar)

    drawerLayout = findViewById(R.id.drawer_layout)
    val toggle = object : ActionBarDrawerToggle(
      this,
      drawerLayout,
      toolbar,
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close
    ) {
      // Collapses the switcher row at position 0 every time the drawer opens, so it always starts
      // folded.
      override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        topAdapter.collapse(0)
        topAdapter.notifyDataSetChanged()
      }
    }
    drawerLayout?.addDrawerListener(toggle)
    drawerLayout?.setScrimColor(Color.argb(100, 50, 50, 50))
    toggle.syncState()

    topAdapter.setMode(1)
    topAdapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { view, position -> handleItemClick(view, position) })

    // Add drawer panel
    val context = drawerLayout!!.context
    // The drawer panel is built in code: full height, content width, attached to the start edge,
    // with a white clickable background so touches on it are not passed to the screen behind.
    val drawerView = LinearLayout(context).apply {
      layoutParams = DrawerLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.START
      )
      setBackgroundColor(Color.WHITE)
      setClickable(true)
      orientation = LinearLayout.VERTICAL
    }
    drawerLayout?.addView(drawerView)

    // Set account recycler view decorations
    val upperRecyclerView = RecyclerView(this).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      overScrollMode = View.OVER_SCROLL_NEVER
      layoutManager = SmoothScrollLinearLayoutManager(this@AccountLockedActivity)
      adapter = topAdapter
    }

    // Draws a divider of size 1 between rows and also after the last row.
    upperRecyclerView.addItemDecoration(
      com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
        .showLastDivider()
        .size(1)
        .color(AppUtilsColor.getColorForId2131099812(this))
        .build()
    )
    drawerView.addView(upperRecyclerView)

    // Set up the message list
    val bottomRecyclerView = RecyclerView(this).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      layoutManager = SmoothScrollLinearLayoutManager(this@AccountLockedActivity)
      adapter = bottomAdapter
      overScrollMode = View.OVER_SCROLL_NEVER
    }

    bottomAdapter.setDisplayHeadersAtStartUp(true)
    bottomAdapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { view, position -> handleItemLongClick(view, position) })

    // Only the constructor's side effects are needed: it calls showState and showDetails, setting
    // mode and presenter. buildItems on the next line needs mode, so this order must stay.
    AccountLockedModule(this)
    bottomAdapter.updateDataSet(buildItems(mode!!, this).toMutableList())

    // requireViewById throws if the layout has no view with this id, rather than returning null.
    val view: RelativeLayout = requireViewById(R.id.credentials_container)
    view.addView(bottomRecyclerView)

    val mainLayoutButton = ActionButton(this)
    // 24 dp converted to pixels for the current display, used as the margin on all four sides.
    val buttonMargin = DimenUtils.dpToPx(24, this)
    val buttonLayout = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
      addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
      addRule(RelativeLayout.CENTER_HORIZONTAL)
    }

    mainLayoutButton.layoutParams = buttonLayout
    // getButtonText returns null for the two device-lock modes, so the text falls back to an empty
    // string; for example, DEVICE_LOCKED gives "" and the button is also hidden below.
    mainLayoutButton.text = mode?.let {
      getButtonText(it)
    } ?: ""
    mainLayoutButton.setOnClickListener { handleButtonClick(it) }

    view.addView(mainLayoutButton)
    // Only the two modes that have a button action are visible; this must stay in step with the
    // cases handled in handleButtonClick.
    mainLayoutButton.visibility = when (mode!!) {
      AccountLockedModule.Mode.TRANSFER_REQUIRED,
      AccountLockedModule.Mode.OUTDATED_APPLICATION -> View.VISIBLE

      AccountLockedModule.Mode.DEVICE_LOCKED,
      AccountLockedModule.Mode.DEVICE_ADMIN_LOCKED -> View.GONE
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Lets the presenter close its controller's accounts when the screen is destroyed.
    presenter?.onDestroy()
  }

  /**
   * Called by AccountLockedModule before showDetails; stores the mode that onCreate then uses to
   * build the list and button.
   */
  override fun showState(mode: AccountLockedModule.Mode) {
    this.mode = mode
  }

  /**
   * Called from the presenter's init with a title chosen by mode and the local user's ID as
   * subtitle.
   */
  override fun showCredentials(title: String, userID: String) {
    supportActionBar?.setTitle(title)
    supportActionBar?.setSubtitle(userID)
  }

  override fun showDetails(presenter: AccountLockedPresenter) {
    this.presenter = presenter
  }

  /**
   * Replaces the drawer list with one switcher row built from the given accounts. Picking an
   * account in it calls presenter.switchAccount, and the row is collapsed and the list redrawn.
   */
  override fun showDevices(accounts: List<Account>, localUser: LocalUser) {
    val list = listOf<eu.davidea.flexibleadapter.items.IFlexible<*>>(
      AccountSwitcherItem(accounts, localUser,
        NoOpBooleanCallback, object : (Account) -> Unit {
          override operator fun invoke(account: Account) =
            presenter?.switchAccount(account) ?: Unit
        })
    )
    topAdapter.updateDataSet(list.toMutableList())
    topAdapter.collapse(0)
    topAdapter.notifyDataSetChanged()
  }

  /**
   * Back first closes an open drawer; the usual back handling runs only when the drawer is already
   * closed.
   */
  override fun onBackPressed() {
    if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
      drawerLayout?.closeDrawer(Gravity.START)
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Only TRANSFER_REQUIRED and OUTDATED_APPLICATION have an action, matching the modes whose
   * button is visible; the other modes do nothing.
   */
  private fun handleButtonClick(view: View) {
    when (mode!!) {
      AccountLockedModule.Mode.TRANSFER_REQUIRED -> {
        presenter?.openLogin()
      }

      AccountLockedModule.Mode.OUTDATED_APPLICATION -> {
        presenter?.openUpdateScreen()
      }

      else -> {}
    }
  }

  /**
   * Handles taps in the drawer list. An account row switches to that account and the add-account
   * row opens the start screen, both returning true as handled. Any other row returns false.
   */
  private fun handleItemClick(view: View, position: Int): Boolean {
    val adapter = topAdapter.getItem(position)
    if (adapter is AccountItem) {
      presenter?.switchAccount(adapter.account)
      return true
    }

    if (adapter is AddAccountItem) {
      presenter?.openStart()
      return true
    }
    return false
  }

  /**
   * Reports every tap in the instruction list as handled without doing anything.
   */
  private fun handleItemLongClick(view: View, position: Int): Boolean {
    return true
  }

  /**
   * Returns null for the modes whose button is hidden; the caller turns null into an empty string.
   */
  private fun getButtonText(mode: Mode): String? {
    return when (mode) {
      Mode.DEVICE_LOCKED,
      Mode.DEVICE_ADMIN_LOCKED -> null

      Mode.TRANSFER_REQUIRED -> "Copy Private Key"
      Mode.OUTDATED_APPLICATION -> "Update Your App"
    }
  }


  /**
   * DEVICE_LOCKED gets eight rows: the image, the message, two expandable headers sharing the same
   * three steps, and a link row that opens the support page, with 1-high spacers between them. The
   * other three modes get only the image and the message.
   */
  private fun buildItems(
    mode: AccountLockedModule.Mode,
    context: Context
  ): List<eu.davidea.flexibleadapter.items.IFlexible<*>> {

    return when (mode) {
      AccountLockedModule.Mode.DEVICE_LOCKED -> {
        val messages = listOf(
          "Go to \"Settings\"",
          "Select \"Device Management\"",
          "Unlock this device"
        )
        listOf(
          ImageItem(R.drawable.ic_plog),
          TitleItem(getMessage(mode)),
          SpacerItem(AppUtilsColor.getColorForId2131099812(context), 1),
          ExpandableHeaderItem(
            "Use a computer with your Vaultly account",
            messages,
          ),
          SpacerItem(AppUtilsColor.getColorForId2131099812(context), 1),
          ExpandableHeaderItem(
            "Use the Vaultly mobile app",
            messages,
          ),
          SpacerItem(AppUtilsColor.getColorForId2131099812(context), 1),
          LinkItem {
            presenter?.openSupportPage()
            return@LinkItem
          }
        )
      }

      AccountLockedModule.Mode.DEVICE_ADMIN_LOCKED,
      AccountLockedModule.Mode.OUTDATED_APPLICATION,
      AccountLockedModule.Mode.TRANSFER_REQUIRED -> listOf(
        ImageItem(R.drawable.ic_plog),
        TitleItem(getMessage(mode))
      )
    }
  }

  /**
   * Text for the title row in buildItems. The when covers every Mode, so a new mode needs a branch
   * here and in the other whens over Mode.
   */
  private fun getMessage(mode: Mode): String {
    return when (mode) {
      Mode.DEVICE_LOCKED -> "To regain access to your account on this device, please unlock it from one of your other Vaultly devices."
      Mode.DEVICE_ADMIN_LOCKED -> "To regain access to your account on this device, please contact your organization's administrator."
      Mode.TRANSFER_REQUIRED -> "To regain access to your account on this device, please copy your private key from one of your other Vaultly devices."
      Mode.OUTDATED_APPLICATION -> "Your app version is no longer supported. Please update your app to resume accessing your Vaultly account from this device."
    }
  }
}
