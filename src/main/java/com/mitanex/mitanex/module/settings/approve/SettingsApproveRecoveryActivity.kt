/*
 * Builds a fixed screen that explains helping another user recover their private key: an image, a
 * bold header, a grey description, a divider and a Get Started button.
 * SettingsApproveRecoveryInitializer is constructed with this activity at the top of onCreate,
 * before any views exist. The presenter arrives through setPresenter. A tap on the button goes to
 * the presenter's start(), and nothing happens if no presenter has been set.
 */
package com.mitanex.mitanex.module.settings.approve

import approve.SettingsApproveRecoveryInitializer
import approve.SettingsApproveRecoveryPresenter
import approve.SettingsApproveRecoveryView

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.mitanex.mitanex.R

import app.util.StyledButton as ActionButton
import app.util.SpacerFactory
import app.util.createBodyView
import app.util.createTitleView
import app.util.darkGreyColor
import app.util.dpToPx
import app.util.primaryColor

class SettingsApproveRecoveryActivity: SettingsApproveRecoveryView() {

    /**
     * This stays null until setPresenter is called. The click handler reads it at tap time, so it
     * only has to be set before the user taps, not before the views are built.
     */
    private var presenter: SettingsApproveRecoveryPresenter? = null

    override fun setPresenter(presenter: SettingsApproveRecoveryPresenter?) {
        this.presenter = presenter
    }

    fun getPresenter(): SettingsApproveRecoveryPresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SettingsApproveRecoveryInitializer(this)

        title = "Approve Recovery"

        val container = SpacerFactory.createContainer(this)

        val image = ImageView(this)
        image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                       ViewGroup.LayoutParams.WRAP_CONTENT)
        image.setBackgroundColor(primaryColor(this))
        image.setImageResource(R.drawable.reverse_share_white80x80)
        container.addView(image)

        // 15 dp is converted to pixels for this device's density and used as the base spacing
        // unit. The header's top padding and all four button margins use twice this value.
        val padding = 15.dpToPx(this)

        val header = createTitleView(this)
        header.text = "If you are a member of another user's recovery group you may be asked to help recover their private key"
        header.setTypeface(null, Typeface.BOLD)
        header.setPadding(padding, padding * 2, padding, padding)
        container.addView(header)

        container.addView(SpacerFactory.createSpacer(10, this))

        val description = createBodyView(this)
        description.text = "Continue to help another user recover their private key now"
        description.setTextColor(darkGreyColor(this))
        description.setPadding(padding, 0, padding, 0)
        container.addView(description)

        container.addView(SpacerFactory.createDivider(this))

        val startButton = ActionButton(this)
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonParams.setMargins(padding * 2, padding * 2, padding * 2, padding * 2)
        startButton.layoutParams = buttonParams
        startButton.text = "Get Started"
        // The safe call makes a tap a silent no-op while no presenter is set. The view argument v
        // is not used.
        startButton.setOnClickListener { v ->
            presenter?.start()
        }
        container.addView(startButton)

        setContentView(container)

    }

}
