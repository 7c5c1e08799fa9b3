/*
 * Builds, in code, a scrolling screen that offers three ways to restore an account: copying the
 * private key from another device, rebuilding it through a recovery group, or scanning a backup
 * file's QR code. onCreate stacks three option cards made by addOptionCard into one padded column,
 * with spacers and "OR" dividers from createOrDivider between them, then wraps the column in a
 * ScrollView. Each card's button forwards its tap to the matching presenter method. The presenter
 * is held in a nullable field set only through setPresenter.
 */
package com.mitanex.mitanex.module.user.addAccount

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import addaccount.AddAccountBaseActivity
import addaccount.AddAccountPresenter
import addaccount.AddAccountPresenterImpl

import app.util.DimenUtils
import app.util.StyledButton as PrimaryButton
import app.util.SpacerFactory
import app.util.ThemeColors
import app.util.createBodyView
import app.util.createTitleView

class UserAddAccountActivity : AddAccountBaseActivity() {

    /**
     * Appends three views to column in order: a bold title, a centered body text and a full-width
     * button, with spacers of 15 and 20 between them. The button's side margins copy the column's
     * own side padding, so with the 15 dp padding from onCreate the button is inset a further 15
     * dp on each side, beyond the padding itself.
     */
    private fun addOptionCard(
        column: LinearLayout,
        header: String,
        instructions: String,
        buttonLabel: String,
        onTap: () -> Unit,
    ) {
        column.addView(createTitleView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTypeface(null, Typeface.BOLD)
            setTextColor(ThemeColors.darkTranslucent(this@UserAddAccountActivity))
            text = header
        })
        column.addView(SpacerFactory.spacer(15, this))
        column.addView(createBodyView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(ThemeColors.dark2(this@UserAddAccountActivity))
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = instructions
        })
        column.addView(SpacerFactory.spacer(20, this))
        column.addView(PrimaryButton(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = column.paddingLeft
                rightMargin = column.paddingRight
            }
            text = buttonLabel
            // onTap runs on each click, so the lambdas built in onCreate look up the presenter at
            // tap time rather than when the card is built.
            setOnClickListener {
                onTap()
            }
        })
    }

    /**
     * Overlays two centered children in a FrameLayout: a 1 dp full-width line and an "OR" label.
     * The label is painted with the screen background color and given horizontal padding, so it
     * hides the middle of the line and leaves a gap of padding pixels on each side of the text.
     * onCreate passes the same 15 dp it uses for the column.
     */
    private fun createOrDivider(padding: Int): FrameLayout {
        return FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(FrameLayout(this@UserAddAccountActivity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(1, this@UserAddAccountActivity),
                    Gravity.CENTER
                )
                setBackgroundColor(ThemeColors.darkTranslucent(this@UserAddAccountActivity))
            })
            addView(createTitleView(this@UserAddAccountActivity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                setPadding(padding, 0, padding, 0)
                setTypeface(null, Typeface.BOLD)
                setTextColor(ThemeColors.darkTranslucent(this@UserAddAccountActivity))
                setBackgroundColor(ThemeColors.background(this@UserAddAccountActivity))
                text = "OR"
            })
        }
    }

    /**
     * Null until setPresenter is called; every tap handler uses a safe call, so taps made while it
     * is null are ignored.
     */
    private var presenter: AddAccountPresenter? = null

    override fun setPresenter(presenter: AddAccountPresenter?) {
        this.presenter = presenter
    }

    fun getPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Add Your Account"

        val scroll = ScrollView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ThemeColors.background(this@UserAddAccountActivity))
        }
        // 15 dp in pixels, used as the column's side padding, doubled to 30 dp for top and bottom,
        // and passed to each OR divider.
        val pad = DimenUtils.dpToPx(15, this)
        val column = SpacerFactory.createColumn(this).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad * 2, pad, pad * 2)
        }

        addOptionCard(
            column,
            header = "Copy Private Key",
            instructions = "Copy your private key from a computer or phone that already has your Lockwell account installed.",
            buttonLabel = "Copy From Device",
            onTap = {
                getPresenter()?.copyPrivateKey()
            }
        )

        // Cards are separated by spacer, divider, spacer in that order; a final spacer after the
        // last card leaves room at the bottom of the scroll.
        column.addView(SpacerFactory.spacer(30, this))
        column.addView(createOrDivider(pad))
        column.addView(SpacerFactory.spacer(30, this))

        addOptionCard(
            column,
            header = "Use Recovery Group",
            instructions = "Your private key will be reconstructed with the authorization of your recovery group members.",
            buttonLabel = "Recover Key",
            onTap = {
                getPresenter()?.recoverKey()
            }
        )

        column.addView(SpacerFactory.spacer(30, this))
        column.addView(createOrDivider(pad))
        column.addView(SpacerFactory.spacer(30, this))

        addOptionCard(
            column,
            header = "Use Backup File",
            instructions = "Scan the QR code on your account backup PDF to restore your account.",
            buttonLabel = "Restore From File",
            onTap = {
                getPresenter()?.restoreFromFile()
            }
        )

        column.addView(SpacerFactory.spacer(30, this))

        // A ScrollView takes a single direct child, so the whole column goes in as that one child.
        scroll.addView(column)
        setContentView(scroll)
        // Creates the presenter for this screen.
        AddAccountPresenterImpl(this)
    }
}
