/*
 * A list screen that asks the user to check a given email address on this device, with a support
 * link. In onCreate the list is built before UserCheckEmailModule is created, and the module reads
 * the intent and builds the presenter. showEmail fills the list with fixed rows around the
 * address.
 */
package com.mitanex.mitanex.module.user.checkemail

import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import rows.HeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.ui.rows.ImageItem
import app.ui.rows.LinkItem
import app.ui.rows.ParagraphItem
import app.ui.rows.SpacerItem
import app.util.dividerColor

class UserCheckEmailActivity : CheckEmailView() {

    /**
     * lateinit: the support link reads it at click time and throws if setPresenter has not run.
     */
    private lateinit var presenter: CheckEmailPresenter
    private val iAdapter = ItemAdapter<IFlexible<*>>(emptyList())

    override fun setPresenter(presenter: CheckEmailPresenter) { this.presenter = presenter }

    /**
     * mode is not used here, so REGISTRATION and RECOVERY produce the same rows.
     */
    override fun showEmail(email: String, mode: UserCheckEmailModule.Mode) {
        iAdapter.updateDataSet(
            mutableListOf<IFlexible<*>>(
                ImageItem(2131230925),
                HeaderItem("On this device, please check", email),
                ParagraphItem("Look for a message from Acme and follow its instructions to verify that you are the owner of this email account. You must use this device to open the email."),
                SpacerItem(dividerColor(this), 1),
                LinkItem { presenter.openSupportPage() }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Verify Your Email"

        val recycleView = RecyclerView(this)
        recycleView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        recycleView.layoutManager = SmoothScrollLinearLayoutManager(this)
        recycleView.adapter = iAdapter
        // Turns off the overscroll glow and stretch at the list ends.
        recycleView.overScrollMode = View.OVER_SCROLL_NEVER
        setContentView(recycleView)

        // The last step in onCreate, so the content view and adapter already exist when the
        // presenter is created.
        UserCheckEmailModule(this)
    }
}
