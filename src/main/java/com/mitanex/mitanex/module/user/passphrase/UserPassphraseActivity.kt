/*
 * Builds a password entry screen whose title and wording depend on the launch mode, and hands the
 * typed text to a presenter. Creating UserPassphraseModule at the start of onCreate reads the
 * launch arguments and calls back showDevice and showMode, so presenter and mode are set before
 * the layout reads mode. The keyboard action key and the Continue button both lead to
 * submitPassphrase. Resume and destroy events are passed on to the presenter.
 */
package com.mitanex.mitanex.module.user.passphrase

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import passphrase.PassphrasePresenter
import app.util.StyledButton as ActionButton
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.SpacerFactory
import app.util.backgroundMainColor
import app.util.createBodyView
import app.util.createTitleView
import app.util.textHintColor
import app.util.textMainColor

class UserPassphraseActivity : PassphraseView() {

  lateinit var mode: UserPassphraseModule.Mode
  lateinit var presenter: PassphrasePresenter

  private lateinit var passphraseText: EditText
  private lateinit var submitButton: Button

  /**
   * Sends the field's current text as typed, including an empty string when the user leaves the
   * optional field blank; the activity does no checking of its own.
   */
  private fun submitPassphrase() {
    presenter.submit(passphraseText.text.toString())

  }

  /**
   * Soft keyboard action keys arrive with a null event, while hardware Enter arrives as a down
   * event and then an up event. Submitting only on null or ACTION_DOWN, and returning false for
   * the up event, makes one press submit once.
   */
  private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    // On key down, we'll handle this
    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
      submitPassphrase()
      return true
    }
    return false
  }

  private fun onSubmitClick(view: View) {
    submitPassphrase()
  }

  override fun showMode(mode: UserPassphraseModule.Mode) {
    this.mode = mode
  }

  override fun showDevice(presenter: PassphrasePresenter) {
    this.presenter = presenter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before anything reads mode or presenter: its constructor assigns both through
    // showDevice and showMode, and lateinit fields throw if they are read before assignment.
    UserPassphraseModule(this)

    if (mode == null) return

    title = if (mode == UserPassphraseModule.Mode.GENERATION) "Create Recovery File" else "Restore Account"
    val layout = SpacerFactory.createLayout(this)
    val horizontalPadding = DimenUtils.dpToPx(30, this)
    // Top padding is 5dp more than the other sides, e.g. 30dp on the sides and bottom with 35dp at
    // the top.
    val verticalPadding = horizontalPadding + DimenUtils.dpToPx(5, this)
    layout.setPadding(
      horizontalPadding,
      verticalPadding,
      horizontalPadding,
      horizontalPadding
    )
    layout.setBackgroundColor(backgroundMainColor(this))
    val titleView = createTitleView(this)
    titleView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    // Only GENERATION gets the optional-password wording; RESTORATION falls to the else branch.
    titleView.text = when (mode) {
      UserPassphraseModule.Mode.GENERATION -> "Choose password (optional)"
      else -> "Enter Password"
    }
    titleView.setTextColor(textMainColor(this))
    titleView.setTypeface(null, Typeface.BOLD)
    layout.addView(titleView)
    layout.addView(SpacerFactory.createSpacer(10, this))
    val bodyView = createBodyView(this)
    bodyView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    when (mode) {
      UserPassphraseModule.Mode.GENERATION -> { bodyView.text = "Enter a password to encrypt the information in your account backup PDF (optional)" }
      else -> { bodyView.text = "Enter the password you used to protect your account backup." }
    }
    bodyView.setTextColor(textMainColor(this))
    layout.addView(bodyView)
    layout.addView(SpacerFactory.createDivider(this))

    val passphraseFrame = FrameLayout(this)
    passphraseFrame.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    layout.addView(passphraseFrame)

    passphraseText = EditText(this)
    passphraseText.hint = "Password"
    passphraseText.setMaxLines(1)
    // The password variation masks the characters as they are typed.
    passphraseText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    passphraseText.setTextColor(textMainColor(this))
    passphraseText.setHintTextColor(textHintColor(this))
    // Tints the field's background underline with the hint colour.
    ViewCompat.setBackgroundTintList(passphraseText, ColorStateList.valueOf(textHintColor(this)))
    passphraseText.setOnEditorActionListener { view, actionId, event -> onEditorAction(view, actionId, event) }
    passphraseFrame.addView(passphraseText)

    layout.addView(SpacerFactory.createDivider(this))

    submitButton = ActionButton(this)
    submitButton.text = "Continue"
    submitButton.setOnClickListener { view -> onSubmitClick(view) }
    layout.addView(submitButton)

    setContentView(layout)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The presenter is told after the activity's own teardown; it must already have been assigned
    // by the module in onCreate.
    presenter.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
    // Hides the soft keyboard and then gives the password field focus, on every resume and not
    // only the first.
    KeyboardUtils.hideKeyboard(this)
    passphraseText.requestFocus()
  }
}
