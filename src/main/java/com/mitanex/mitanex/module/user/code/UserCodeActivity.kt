/*
 * Builds the email verification screen in code and feeds the typed code to a presenter. onCreate
 * stacks a list for the header and message, a large numeric field, and a frame where a progress
 * bar overlays the verify button. Two text change streams on the field run until destroy. One
 * rewrites invalid input to at most six digits, and the other sends any six-character text to the
 * presenter. setLoading toggles the inputs, the keyboard and the progress bar around a request.
 */
package com.mitanex.mitanex.module.user.code

import com.jakewharton.rxbinding2.widget.RxTextView as TextEvents
import com.trello.rxlifecycle3.android.ActivityEvent as DeviceEvent
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import compat.EditTextTintUtils as TintHelper

import app.flexible.BaseItem
import app.ui.rows.ParagraphItem
import rows.HeaderItem as TitleItem2
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.SpacerFactory
import app.util.StyledButton
import app.util.ThemeMode
import app.util.digitsOnly
import app.util.formatDate
import app.util.themeBackgroundColor
import app.util.themeHintColor
import app.util.themeTextColor
import app.verification.VerifyCodeContract as VerifyCodePresenter
import app.verification.VerifyPresenter
import app.verification.VerifyView

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.mitanex.mitanex.api.operations.users.RegisterResult

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class UserCodeActivity : VerifyView() {
  /**
   * Assigned only through setPresenter. verifyCode, onDestroy and the second text stream read it,
   * so using it before assignment throws UninitializedPropertyAccessException.
   */
  private lateinit var presenter: VerifyCodePresenter

  override fun setPresenter(presenter: VerifyCodePresenter) { this.presenter = presenter }
  private val adapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())

  private lateinit var codeEditText: EditText
  private lateinit var verifyButton: Button
  private lateinit var progressBar: ProgressBar

  /**
   * Manual submit path: checks only that the text has six characters, sets an error on the field
   * otherwise, then hands the text to the presenter.
   */
  private fun onVerifyClicked(view: View) {
    val code = codeEditText.text.toString()
    if (code.length != 6) {
      codeEditText.error = "Code must be 6 digits"
      return
    }
    presenter.verifyCode(code)
  }

  override fun showRegisterResult(userID: String, registerResult: RegisterResult) {
    val message =
      "MitaNex sent you an email with a verification code. The code is valid until ${registerResult.expiration.formatDate()}."
    val mode = ThemeMode.DARK
    // Replaces the whole list with two rows: a header titled with userID as its second argument,
    // then the message paragraph, both in dark mode.
    adapter.updateDataSet(
      listOf<eu.davidea.flexibleadapter.items.IFlexible<*>>(TitleItem2("Check your inbox", userID, mode), ParagraphItem(message, mode))
        .toMutableList()
    )
  }

  /**
   * Disables both the button and the field while loading, so neither a click nor typing can start
   * another verifyCode call.
   */
  override fun setLoading(loading: Boolean) {
    verifyButton.isEnabled = !loading
    codeEditText.isEnabled = !loading

    // Keyboard
    if (loading) {
      KeyboardUtils.hideKeyboard(this)
    } else {
      KeyboardUtils.showKeyboard(this, codeEditText)
    }

    // ProgressBar
    progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
  }

  // LIFE-CYCLE
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.title = "Verify Your Email"

    // Layout
    val layout = SpacerFactory.createVerticalLinearLayout(this)
    layout.setBackgroundColor(themeBackgroundColor(this))

    // RecyclerView
    val recyclerView =
      RecyclerView(this).apply {
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT))
        setLayoutManager(SmoothScrollLinearLayoutManager(context))
        setAdapter(this@UserCodeActivity.adapter)
        this.overScrollMode = View.OVER_SCROLL_NEVER
      }
    layout.addView(recyclerView)

    val margin = DimenUtils.toPx(15, this)

    // CodeEditText
    this.codeEditText =
      EditText(this).apply {
        layoutParams =
          LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
          }
        setTextColor(themeTextColor(this@UserCodeActivity))
        setHintTextColor(themeHintColor(this@UserCodeActivity))
        TintHelper.applyTint(
          this,
          ColorStateList.valueOf(themeHintColor(this@UserCodeActivity))
        )
        // One line of large bold text with a numeric input type, so the soft keyboard offers
        // digits.
        setLines(1)
        textSize = 30f
        setTypeface(null, Typeface.BOLD)
        inputType = InputType.TYPE_CLASS_NUMBER
        hint = "Enter Code"
      }
    layout.addView(this.codeEditText)
    layout.addView(SpacerFactory.createFlexibleSpace(this))

    // Container
    val container =
      FrameLayout(this).apply {
        setLayoutParams(LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
      }
    layout.addView(container)

    // VerifyButton
    this.verifyButton =
      StyledButton(this).apply {
        layoutParams =
          LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
          }
        text = "Verify"
        setOnClickListener(::onVerifyClicked)
      }
    container.addView(this.verifyButton)

    // ProgressBar
    val size = DimenUtils.toPx(25, this)
    this.progressBar =
      ProgressBar(this).apply {
        layoutParams =
          FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        isIndeterminate = true
        visibility = View.INVISIBLE
      }
    container.addView(this.progressBar)

    setContentView(layout)

    // Listeners
    TextEvents.textChangeEvents(this.codeEditText)
      .compose(bindUntilEvent(DeviceEvent.DESTROY))
      .map(TextChangeMapper::mapToText)
      .filter(InvalidCodeFilter::isInvalidCode)
      .subscribe {
        var code = it.digitsOnly()
        // Keeps the first six characters, e.g. an eight-character result 12345678 becomes 123456.
        if (code.length > 6) {
          code = code.substring(0, 6)
        }
        this.codeEditText.setText(code)
        // setText moves the cursor to the start, so it is put back at the end for continued
        // typing.
        this.codeEditText.setSelection(code.length)
      }
    // A second stream on the same field sends any text exactly six characters long to the
    // presenter without a click. This includes text written back by the first stream.
    TextEvents.textChangeEvents(this.codeEditText)
      .compose(bindUntilEvent(DeviceEvent.DESTROY))
      .map(TextChangeMapper::mapToText)
      .filter(SixDigitFilter::isSixDigits)
      .subscribe { presenter.verifyCode(it) }

    // Create the presenter for this view
    VerifyPresenter(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Lets the presenter end its own work with the screen, and needs presenter to be assigned
    // already.
    presenter.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Every resume, including the first after onCreate, re-enables input and brings up the
    // keyboard on the code field.
    setLoading(false)
  }
}
