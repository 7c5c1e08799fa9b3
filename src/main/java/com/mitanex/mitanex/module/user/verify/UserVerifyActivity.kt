/*
 * Shows an indeterminate progress bar between two spacers while a verify presenter drives the
 * flow. The screen forwards each resume to the presenter and shows the presenter's messages as
 * long toasts. The lateinit presenter is set only through setPresenter and is read in onResume, so
 * it must be assigned before the first resume.
 */
package com.mitanex.mitanex.module.user.verify

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.util.DimenUtils
import app.util.SpacerFactory
import verify.UserVerifyView as BaseUserVerifyActivity
import verify.UserVerifyFlow as UserVerifyPresenter
import verify.UserVerifyPresenter as UserVerifyPresenterImpl

class UserVerifyActivity : BaseUserVerifyActivity() {

  private lateinit var presenter: UserVerifyPresenter

  override fun setPresenter(presenter: UserVerifyPresenter) {
    this.presenter = presenter
  }

  override fun getPresenter(): UserVerifyPresenter = presenter

  override fun showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    UserVerifyPresenterImpl(this)
    title = "Join MitaNex"

    val layout = SpacerFactory.createLayout(this)
    val padding = DimenUtils.dpToPx(15, this)
    // The side and bottom padding are 15 dp each, and the top padding is twice that, 30 dp.
    layout.setPadding(padding, padding * 2, padding, padding)

    // One spacer goes before the bar and one after it; how they size around the bar is up to
    // SpacerFactory.
    layout.addView(SpacerFactory.createSpacer(this))

    val progressBar = ProgressBar(this).apply {
      isIndeterminate = true
      visibility = View.VISIBLE
    }
    layout.addView(progressBar)

    layout.addView(SpacerFactory.createSpacer(this))

    setContentView(layout)
  }

  override fun onResume() {
    super.onResume()
    presenter?.onResume()
  }
}
