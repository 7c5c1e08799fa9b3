/*
 * Builds the screen in code: onCreate asks SettingsPages for the page behind each id in PAGE_IDS,
 * makes a row for it and records the row in rows, where presenter callbacks can find it later.
 * Taps go through open, which either starts another screen or asks AccountPresenter to act. The
 * presenter follows the activity's resume and destroy.
 */
package com.mitanex.mitanex.module.settings

import account.AccountPresenter
import account.AccountView
import account.EmailModule
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.util.createBodyView
import app.util.createTitleView
import app.util.dpToPx
import com.mitanex.mitanex.module.settings.approvals.list.ApprovalsListActivity
import com.mitanex.mitanex.module.settings.approve.SettingsApproveRecoveryActivity
import com.mitanex.mitanex.module.settings.devicemanagement.DeviceManagementActivity
import com.mitanex.mitanex.module.settings.recoverycode.RecoveryCodeActivity
import com.mitanex.mitanex.module.user.approval.list.UserApprovalListActivity
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendActivity
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendModule

/**
 * The settings screen the mailbox opens: one row per page of SettingsPages, in the order of their ids
 * grouped as account, security, help and account removal. AccountPresenter runs the account actions.
 */
class SettingsActivity : AccountView() {

    private lateinit var presenter: AccountPresenter
    /**
     * Keyed by page and kept in insertion order. A page whose id did not resolve has no entry, so
     * lookups for it find nothing.
     */
    private val rows = LinkedHashMap<SettingsPage, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Settings"
        // Created before any row, because the user row and the authentication switch read their
        // values from it.
        presenter = AccountPresenter(this, EmailModule(this))

        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        for (id in PAGE_IDS) {
            // An id that SettingsPages does not know is skipped, so the screen simply shows one
            // row fewer.
            val page = SettingsPages.fromId(id) ?: continue
            // Only the authentication page gets a switch; every other page, the user row included,
            // becomes a text row.
            val row = if (page == SettingsPage.AUTHENTICATION_ENABLED) authRow() else textRow(page)
            rows[page] = row
            list.addView(row)
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /** The recovery file is offered only while no valid recovery group stands in for it. */
    override fun setSettingsEnabled(enabled: Boolean) {
        // The row stays visible. textRow's listener checks isEnabled at tap time, so a disabled
        // recovery file row ignores taps.
        rows[SettingsPage.BACKUP]?.isEnabled = enabled
    }

    private fun textRow(page: SettingsPage): View {
        val padding = 15.dpToPx(this)
        // The user row gets body styling and shows the display label and user id on two lines;
        // every other row is a title showing its page name.
        val row = if (page == SettingsPage.USER) createBodyView(this) else createTitleView(this)
        row.text = if (page == SettingsPage.USER) "${presenter.getDisplayLabel()}\n${presenter.getUserId()}" else titleOf(page)
        row.setPadding(padding, padding, padding, padding)
        if (page != SettingsPage.USER) row.setOnClickListener { if (it.isEnabled) open(page) }
        return row
    }

    /** The device lock is the user's choice unless the organisation requires it. */
    private fun authRow(): View {
        val padding = 15.dpToPx(this)
        return SwitchCompat(this).apply {
            text = "Require Device Authentication"
            setPadding(padding, padding, padding, padding)
            // On when the device is already secure or the organisation requires authentication.
            // For example, optional org auth on an unsecured device starts the switch off.
            isChecked = presenter.isDeviceSecure() || !presenter.isOrgAuthOptional()
            // Locked whenever authentication is not optional, so a required lock cannot be turned
            // off from here.
            isEnabled = presenter.isOrgAuthOptional()
            // Set after isChecked, so the initial state is not sent to setBiometricEnabled; only
            // the user's changes are.
            setOnCheckedChangeListener { _, checked -> presenter.setBiometricEnabled(checked) }
        }
    }

    /**
     * This is a when expression over the enum, so it must name every page. The two pages without a
     * titled text row return empty text.
     */
    private fun titleOf(page: SettingsPage) = when (page) {
        SettingsPage.APPROVAL_GROUP -> "Recovery Group"
        SettingsPage.APPROVALS -> "Approval Requests"
        SettingsPage.DEVICE_MANAGEMENT -> "Device Management"
        SettingsPage.APPROVE_RECOVERY -> "Approve a Recovery"
        SettingsPage.ADD_DEVICE -> "Add a Device"
        SettingsPage.LOGIN -> "Log In on Another Device"
        SettingsPage.BACKUP -> "Recovery File"
        SettingsPage.HELP -> "Help"
        SettingsPage.ABOUT -> "About"
        SettingsPage.ACKNOWLEDGEMENTS -> "Acknowledgements"
        SettingsPage.REPORT -> "Share Logs"
        SettingsPage.DISCONNECT -> "Disconnect This Device"
        SettingsPage.DELETE -> "Delete Account"
        SettingsPage.USER, SettingsPage.AUTHENTICATION_ENABLED -> ""
    }

    /**
     * Screens that need no arguments start directly, the two transfer pages go through openSend
     * with their mode, and the remaining pages are presenter actions.
     */
    private fun open(page: SettingsPage) {
        when (page) {
            SettingsPage.APPROVAL_GROUP -> startActivity(Intent(this, UserApprovalListActivity::class.java))
            SettingsPage.APPROVALS -> startActivity(Intent(this, ApprovalsListActivity::class.java))
            SettingsPage.DEVICE_MANAGEMENT -> startActivity(Intent(this, DeviceManagementActivity::class.java))
            SettingsPage.APPROVE_RECOVERY -> startActivity(Intent(this, SettingsApproveRecoveryActivity::class.java))
            SettingsPage.BACKUP -> startActivity(Intent(this, RecoveryCodeActivity::class.java))
            SettingsPage.ADD_DEVICE -> openSend(UserTransferSendModule.Mode.ADD_DEVICE)
            SettingsPage.LOGIN -> openSend(UserTransferSendModule.Mode.LOGIN)
            SettingsPage.HELP -> presenter.openHelp()
            SettingsPage.ABOUT -> presenter.openAbout()
            SettingsPage.ACKNOWLEDGEMENTS -> presenter.openLicenses()
            SettingsPage.REPORT -> presenter.shareLogs()
            SettingsPage.DISCONNECT -> presenter.confirmDisconnect()
            SettingsPage.DELETE -> presenter.confirmDeleteAccount()
            SettingsPage.USER, SettingsPage.AUTHENTICATION_ENABLED -> {}
        }
    }

    /** The send screen hands this device's key to a new device (ADD_DEVICE) or signs another device in (LOGIN). */
    private fun openSend(mode: UserTransferSendModule.Mode) {
        val intent = Intent(this, UserTransferSendActivity::class.java)
        // The mode goes into the intent's extras before startActivity is called with that same
        // intent.
        UserTransferSendModule.ModuleArguments(intent).putArguments(mode)
        startActivity(intent)
    }

    private companion object {
        /** USER, recovery group, approvals, devices, approve recovery, add device, login, recovery file, auth, help, about, acknowledgements, logs, disconnect, delete. */
        val PAGE_IDS = intArrayOf(1, 3, 10, 9, 8, 7, 6, 4, 11, 13, 14, 15, 16, 19, 21)
    }
}
