/*
 * Builds the start screen in code: an "Accounts" label that stays hidden until the presenter
 * supplies at least one account, a create-account button, and a tappable block for adding an
 * existing account. Each tap is forwarded to the presenter. The create button calls onAddAccount
 * and the existing-account block calls onLogin. The Accounts label opens a dialog of account
 * emails, and the chosen row goes to onAccountSelected. setAccounts stores the list that the
 * dialog later reads. The presenter is constructed only after all views exist, and it is told of
 * destruction in onDestroy.
 */
package com.mitanex.mitanex.module.user.start

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mitanex.mitanex.R
import app.util.StyledButton as ActionButton
import app.util.createBodyView
import app.util.createColumn
import app.util.createDefaultSpacer
import app.util.createSpacer
import app.util.createTitleView
import app.util.dp
import app.util.getAccentColor
import app.util.getPrimaryColor
import app.util.setSecondaryBackground
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.module.account.select.AccountChoiceActivity
import com.mitanex.mitanex.module.account.select.AccountChoiceContract
import account.select.AccountChoicePresenter

// The Activity for the view of the screen that allows you to choose which account you want to log in with, or
// whether you want to take one of the immediate actions of creating a new account or restoring an account.
class UserStartActivity : AccountChoiceActivity() {
    /**
     * Assigned outside this class. onDestroy and the click handlers read it, so it must be set
     * before they run.
     */
    override lateinit var presenter: AccountChoiceContract

    private lateinit var accountsTextView: TextView

    /**
     * Starts empty, so the picker would show no rows until setAccounts runs.
     */
    private var accounts: List<Account> = listOf()

    private fun showAccountPicker() {
        // Local copy, so the dialog's row index always refers to the list it displayed, even if
        // setAccounts replaces the field while the dialog is open.
        val accounts = this.accounts
        // Rows follow list order, so row i is accounts[i]. With accounts [a, b], tapping the
        // second row passes i = 1 and selects b.
        val accountEmails = accounts
                .map { account -> account.email }
                .toTypedArray()
        AlertDialog.Builder(this)
                .setTitle("Switch To")
                .setItems(accountEmails) { _, i -> selectAccount(accounts, i) }
                .show()
    }

    private fun selectAccount(accounts: List<Account>, i: Int) {
        val account = accounts[i]

        presenter.onAccountSelected(account)
    }

    private fun onAccountsClick(button: View) {
        showAccountPicker()
    }

    private fun onCreateAccountClick(button: View) {
        presenter.onAddAccount()
    }

    private fun onAddExistingAccountClick(button: View) {
        presenter.onLogin()
    }

    override fun setAccounts(accounts: List<Account>) {
        this.accounts = accounts

        // An empty list hides the label, and the label is the only way to open the picker, so the
        // picker can't open with no rows. This needs accountsTextView, which is assigned in
        // onCreate, to exist already.
        accountsTextView.visibility = if (accounts.isEmpty()) View.GONE else View.VISIBLE
    }

    // This is called when the activity is first being launched. It sets up all of the graphical stuff that will display
    // on the activity.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // Set the background of the screen.
        window.setBackgroundDrawableResource(R.drawable.bg)

        val rootLayout = FrameLayout(this)

        val mainLayout = createColumn()

        val padding = 15.dp(this)
        // The sides get twice the top and bottom padding. If 15.dp(this) yields p, the insets are
        // 2p left and right and p top and bottom.
        val horizontalPadding = 2*padding
        mainLayout.setPadding(horizontalPadding, padding, horizontalPadding, padding)

        accountsTextView = createTitleView()
        accountsTextView.setTypeface(null, Typeface.BOLD)
        accountsTextView.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        accountsTextView.setPadding(padding, padding, padding, padding)
        accountsTextView.gravity = Gravity.LEFT
        accountsTextView.text = "Accounts"
        accountsTextView.setTextColor(getPrimaryColor())
        accountsTextView.setOnClickListener { view -> onAccountsClick(view) }

        accountsTextView.setSecondaryBackground(this)
        // Stays hidden until setAccounts reports a non-empty list.
        accountsTextView.visibility = View.GONE

        mainLayout.addView(accountsTextView)

        val spacer1 = createDefaultSpacer()
        mainLayout.addView(spacer1)

        val createAccountButton = ActionButton(this)
        createAccountButton.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        createAccountButton.text = "Create New Account"
        createAccountButton.setOnClickListener { view -> onCreateAccountClick(view) }

        mainLayout.addView(createAccountButton)

        val spacer2 = createSpacer(15, this)
        mainLayout.addView(spacer2)

        // TODO: Create Button or Label class.
        val addAccountButton = LinearLayout(this)
        // A vertical LinearLayout serves as the button. The whole block, both labels included,
        // takes the click and calls onAddExistingAccountClick.
        addAccountButton.setPadding(padding, padding, padding, padding)
        addAccountButton.orientation = LinearLayout.VERTICAL
        addAccountButton.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addAccountButton.gravity = Gravity.CENTER_HORIZONTAL
        addAccountButton.setOnClickListener { view -> onAddExistingAccountClick(view) }
        addAccountButton.setSecondaryBackground(this)

        // Small lead-in line placed above the bold, accent-coloured call to action.
        val addAccountTopLabel = createBodyView()
        addAccountTopLabel.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        addAccountTopLabel.text = "Already using MitaNex?"
        addAccountTopLabel.setTextColor(getPrimaryColor())
        addAccountButton.addView(addAccountTopLabel)

        val spacer3 = createSpacer(5, this)
        addAccountButton.addView(spacer3)

        val addAccountBottomLabel = createTitleView()
        addAccountBottomLabel.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        addAccountBottomLabel.text = "Add Your Existing Account"
        addAccountBottomLabel.setTextColor(getAccentColor())
        addAccountBottomLabel.setTypeface(null, Typeface.BOLD)
        addAccountButton.addView(addAccountBottomLabel)

        mainLayout.addView(addAccountButton)

        rootLayout.addView(mainLayout)

        setContentView(rootLayout)


        // Created last, after accountsTextView is assigned, so any setAccounts call made from here
        // on finds the label ready.
        AccountChoicePresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is notified after the activity's own teardown.
        presenter.onDestroy()
    }
}
