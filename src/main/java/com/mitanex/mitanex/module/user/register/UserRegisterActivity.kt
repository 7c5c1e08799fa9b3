/*
 * Builds a profile form with first and last name fields, a hidden progress spinner and a Create
 * Account button, then sends the two names to a presenter. The presenter arrives through
 * setPresenter, and onResume, onDestroy and every submission use it, so it must be assigned before
 * those run. showNameError marks the field named by an error. showForm clears the errors and
 * returns the form to an idle state.
 */
package com.mitanex.mitanex.module.user.register

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import register.UserRegisterModule
import app.util.StyledButton as ActionButton
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.SpacerFactory
import app.util.backgroundMainColor
import app.util.textHintColor
import app.util.textMainColor

class UserRegisterActivity : RegisterView() {

  /**
   * Lateinit with no default: reading it before setPresenter has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var presenter: RegisterPresenter

  override fun setPresenter(presenter: RegisterPresenter) { this.presenter = presenter }

  private lateinit var firstNameText: EditText
  private lateinit var lastNameText: EditText
  private lateinit var progressBar: ProgressBar
  private lateinit var registerButton: ActionButton

  /**
   * Both names are sent exactly as typed and untrimmed, so blank or whitespace-only input reaches
   * the presenter unchanged.
   */
  private fun submitRegistration() {
    val firstName = firstNameText.text.toString()
    val lastName = lastNameText.text.toString()
    presenter.submitName(firstName, lastName)
  }

  private fun onRegisterClick(view: View) {
    submitRegistration()
  }

  /**
   * Setting an EditText error shows an error icon and popup on that field. Error values other than
   * the two empty-name cases are ignored.
   */
  override fun showNameError(error: NameValidationError) {
    when (error) {
      NameValidationError.FIRST_NAME_EMPTY -> firstNameText.error = error.message
      NameValidationError.LAST_NAME_EMPTY -> lastNameText.error = error.message
      else -> {}
    }
  }

  /**
   * Resets the form to its idle look: the keyboard is hidden, both error markers are removed by
   * setting them to null, the button is enabled, and the spinner is hidden while keeping its
   * space.
   */
  override fun showForm() {
    KeyboardUtils.hideKeyboard(this)
    firstNameText.error = null
    lastNameText.error = null
    registerButton.isEnabled = true
    progressBar.visibility = View.INVISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Constructed only for its side effects; the result is not kept.
    UserRegisterModule(this)

    // Create the Layout
    title = "Create Your Profile"
    val layout = SpacerFactory.createLayout(this)
    layout.setBackgroundColor(backgroundMainColor(this))
    val padding = DimenUtils.dpToPx(30, this)
    layout.setPadding(padding, padding, padding, padding)

    // EditText is the type for input (e.g. text fields)
    firstNameText = EditText(this)
    firstNameText.hint = "First Name"
    // Single line edit
    firstNameText.setMaxLines(1)
    // Set the keyboard type.
    firstNameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    firstNameText.setTextColor(textMainColor(this))
    firstNameText.setHintTextColor(textHintColor(this))
    ViewCompat.setBackgroundTintList(firstNameText, ColorStateList.valueOf(textHintColor(this)))
    firstNameText.requestFocus()
    layout.addView(firstNameText)

    layout.addView(SpacerFactory.createSpacer(10, this))

    lastNameText = EditText(this)
    lastNameText.hint = "Last Name"
    // Single line edit
    lastNameText.setMaxLines(1)
    // Set the keyboard type.
    lastNameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    lastNameText.setTextColor(textMainColor(this))
    lastNameText.setHintTextColor(textHintColor(this))
    ViewCompat.setBackgroundTintList(lastNameText, ColorStateList.valueOf(textHintColor(this)))
    layout.addView(lastNameText)

    layout.addView(SpacerFactory.createSpacer(10, this))

    // Add progress bar (hidden until we want to show it)
    progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true
    // INVISIBLE rather than GONE keeps the spinner's space, so showing it later does not move the
    // button.
    progressBar.visibility = View.INVISIBLE
    layout.addView(progressBar)

    layout.addView(SpacerFactory.createDivider(this))

    registerButton = ActionButton(this)
    registerButton.text = "Create Account"
    registerButton.setOnClickListener { view -> onRegisterClick(view) }
    layout.addView(registerButton)

    setContentView(layout)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Passed on after the activity's own teardown.
    presenter.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
  }
}
