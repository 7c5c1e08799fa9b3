/*
 * Shows a full-screen white layout with a centred indeterminate spinner, then constructs
 * ApprovalsURLNavigator with this activity once the layout is in place. The screen carries no text
 * of its own. setPresenter only stores the presenter it is given, and nothing else in this class
 * reads that field.
 */
package com.mitanex.mitanex.module.settings.approvals.url

import approvals.ApprovalsUrlBaseActivity
import approvals.ApprovalsURLNavigator
import approvals.ApprovalsUrlPresenter

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

class ApprovalsURLActivity: ApprovalsUrlBaseActivity() {

    private var presenter: ApprovalsUrlPresenter? = null

    override fun setPresenter(presenter: ApprovalsUrlPresenter?) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is left blank so the spinner is the only thing shown while the navigator
        // works.
        setTitle("")

        val layout = FrameLayout(this)
        layout.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.setBackgroundColor(Color.WHITE)

        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            Gravity.CENTER)
        layout.addView(progressBar)
        setContentView(layout)

        // This is created last, after setContentView, so the spinner is already on screen when the
        // navigator starts. The instance is not kept in a field.
        ApprovalsURLNavigator(this)
    }

}
