/*
 * Builds the email-entry screen in code and forwards user actions to LoginPresenterImpl. In
 * onCreate, constructing LoginPresenter fills in presenter and mode. The mode then chooses the
 * title, header texts, hint and a light or dark color scheme. Enter on the keyboard and the
 * Continue button both go through submitEmail. The presenter moves the form between its loading
 * and editable states through showProgress and hideProgress.
 */
package com.mitanex.mitanex.module.user.login

import compat.EditTextTintUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mitanex.mitanex.module.user.login.LoginPresenter.LoginMode
import app.util.hideSoftInput as hideKeyboard
import app.util.showKeyboard
import app.util.StyledButton
import app.util.colorGrayDark
import app.util.colorTextH1
import app.util.colorTextH2
import app.util.colorTextH5
import app.util.colorTransparent
import app.util.colorWhite
import app.util.createBodyView
import app.util.createRootLayout
import app.util.createTitleView
import app.util.defaultSpacer
import app.util.dp
import app.util.spacer

class UserLoginActivity : LoginView() {
    /**
     * Only SEND_SHARD maps to LIGHT (see schemeFor). Each getter resolves a color from the context
     * for the current scheme, so one choice of mode styles the background, text, hint and tint
     * together.
     */
    private enum class ColorScheme {
        LIGHT, DARK;

        fun backgroundColor(c: Context) = when (this) {
            LIGHT -> colorTextH5(c)
            DARK -> colorTransparent(c)
        }

        fun tintColor(c: Context) = when (this) {
            LIGHT -> colorTextH2(c)
            DARK -> colorWhite(c)
        }

        fun hintTextColor(c: Context) = when (this) {
            LIGHT -> colorGrayDark(c)
            DARK -> colorWhite(c)
        }

        fun textColor(c: Context) = when (this) {
            LIGHT -> colorTextH1(c)
            DARK -> colorTextH5(c)
        }
    }

    private lateinit var emailText: EditText
    private lateinit var loginButton: Button
    private lateinit var progressBar: ProgressBar

    private lateinit var presenter: LoginPresenterImpl
    private lateinit var mode: LoginMode

    override fun setPresenter(loginPresenter: LoginPresenterImpl) { presenter = loginPresenter }
    override fun getPresenter() = presenter
    override fun setMode(mode: LoginMode) { this.mode = mode }
    override fun getMode() = mode

    /**
     * The email is lowercased before submission and empty text is ignored. While loading, the
     * button is disabled, so a second Enter or tap during a request does nothing.
     */
    private fun submitEmail() {
        val email = emailText.text.toString().lowercase()
        if (email.isNotEmpty() && loginButton.isEnabled) {
            presenter.submitEmail(email)
        }
    }

    private fun schemeFor(mode: LoginMode) = when (mode) {
        LoginMode.SEND_SHARD -> ColorScheme.LIGHT
        else -> ColorScheme.DARK
    }

    /**
     * Covers all four modes without an else branch, so adding a mode to LoginMode makes this
     * expression fail to compile until it is handled; titleFor works the same way.
     */
    private fun headerTextFor(mode: LoginMode) = when (mode) {
        LoginMode.CREATE -> "Enter the email address you wish to use as your MitaNex ID"
        LoginMode.SEND_SHARD -> "Enter the MitaNex ID of the user requesting your approval."
        LoginMode.TRANSFER, LoginMode.RECOVER -> "Enter your MitaNex ID"
    }

    private fun hintFor(mode: LoginMode) = when (mode) {
        LoginMode.CREATE -> "Email address"
        LoginMode.SEND_SHARD -> "Enter MitaNex ID (their email address)"
        else -> "Enter MitaNex ID (your email address)"
    }

    /**
     * Returns null for CREATE and SEND_SHARD, which makes onCreate skip both the sub-header and
     * the spacer before it.
     */
    private fun subHeaderFor(mode: LoginMode) = when(mode) {
        LoginMode.TRANSFER -> "You will need to access your MitaNex account on your other computer, phone, or tablet."
        LoginMode.RECOVER -> "You will be guided through the approval process with each member of your recovery group."
        else -> null
    }

    private fun titleFor(mode: LoginMode) = when (mode) {
        LoginMode.CREATE -> "Join MitaNex"
        LoginMode.SEND_SHARD -> "Approve Recovery"
        LoginMode.TRANSFER -> "Add Existing Account"
        LoginMode.RECOVER -> "Recover Account"
    }

    /**
     * A null event comes from the soft keyboard's action button. For a hardware Enter, only
     * ACTION_DOWN submits and ACTION_UP returns false, so one key press submits once.
     */
    private fun onEmailEditorAction(v: TextView, id: Int, event: KeyEvent?): Boolean {
        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
            submitEmail()
            return true
        }
        return false
    }

    private fun onLoginButtonClick(v: View) {
        submitEmail()
    }

    /**
     * Sets the error but leaves the button and progress state as they are; the form becomes
     * editable again only through hideProgress.
     */
    override fun showInvalidEmail() {
        showInvalidEmailError()
    }

    override fun showProgress() {
        setLoadingState()
    }

    override fun hideProgress() {
        resetEmailForm()
    }

    fun showInvalidEmailError() {
        this.emailText.error = "Not a valid email"
    }

    /**
     * Disabling the button is the flag submitEmail checks, so repeat submissions are blocked until
     * resetEmailForm enables it again.
     */
    fun setLoadingState() {
        hideKeyboard()
        this.emailText.error = null
        this.loginButton.isEnabled = false
        this.progressBar.visibility = View.VISIBLE
    }

    /**
     * Brings back the keyboard and focus so the address can be corrected at once. Clearing the
     * error here also removes any message from showInvalidEmailError, so an invalid-email report
     * followed by hideProgress ends with no message shown.
     */
    fun resetEmailForm() {
        showKeyboard()
        this.emailText.requestFocus()
        this.emailText.error = null
        this.loginButton.isEnabled = true
        this.progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything reads mode or presenter: the constructor sets both through
        // setPresenter and setMode, and the lateinit fields throw if read earlier. The object
        // itself is not kept; the view holds the LoginPresenterImpl it creates.
        LoginPresenter(this)
        setTitle(titleFor(mode))

        // Container
        val container = createRootLayout(this)
        val margin = 30.dp(this)
        // With a 30 dp margin, the top padding is 35 dp and the other three sides are 30 dp.
        container.setPadding(margin, margin + 5.dp(this), margin, margin)
        container.setBackgroundColor(schemeFor(mode).backgroundColor(this))

        // Header
        val header = createTitleView(this)
        header.textAlignment = View.TEXT_ALIGNMENT_CENTER
        header.text = headerTextFor(mode)
        header.setTextColor(schemeFor(mode).textColor(this))
        header.setTypeface(null, Typeface.BOLD)
        container.addView(header)

        // SubHeader
        val subHeaderText = subHeaderFor(mode)
        if (subHeaderText != null) {
            container.addView(10.spacer(this))
            val subHeader = createBodyView(this)
            subHeader.textAlignment = View.TEXT_ALIGNMENT_CENTER
            subHeader.text = subHeaderText
            subHeader.setTextColor(schemeFor(mode).textColor(this))
            container.addView(subHeader)
        }

        container.addView(defaultSpacer(this))

        // The frame stacks the progress bar over the email field instead of giving it its own row.
        val progressLayout = FrameLayout(this)
        progressLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(progressLayout)

        // Email Field
        this.emailText = EditText(this)
        this.emailText.hint = hintFor(mode)
        this.emailText.maxLines = 1
        this.emailText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        this.emailText.setTextColor(schemeFor(mode).textColor(this))
        this.emailText.setHintTextColor(schemeFor(mode).hintTextColor(this))
        EditTextTintUtils.applyTint(this.emailText, ColorStateList.valueOf(schemeFor(mode).tintColor(this)))
        this.emailText.setOnEditorActionListener { v, id, event -> onEmailEditorAction(v, id, event) }
        progressLayout.addView(this.emailText)

        this.progressBar = ProgressBar(this)
        val size = 25.dp(this)
        // A 25 dp spinner pinned to the right end and vertically centered, so while loading it
        // sits inside the right edge of the email field.
        this.progressBar.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        this.progressBar.isIndeterminate = true
        this.progressBar.visibility = View.INVISIBLE
        progressLayout.addView(this.progressBar)

        container.addView(defaultSpacer(this))

        // Next Button
        this.loginButton = StyledButton(this)
        this.loginButton.text = "Continue"
        this.loginButton.setOnClickListener { v -> onLoginButtonClick(v) }
        container.addView(loginButton)

        // Finish
        setContentView(container)
    }

    /**
     * Both lifecycle hooks forward to LoginPresenterImpl, which is available only after
     * LoginPresenter has run in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
}
