/*
 * Builds the restore-account screen in code. A list shows a QR image and a scan prompt, and a grey
 * loading overlay sits above it in the same frame. A Scan action in the app bar asks the presenter
 * to start unless the overlay is showing. The presenter drives the overlay back through
 * setLoading. Resume and destroy are forwarded to the presenter, so setPresenter must have run
 * before those callbacks.
 */
package com.mitanex.mitanex.module.user.restore

import eu.davidea.flexibleadapter.FlexibleAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.R
import eu.davidea.flexibleadapter.items.IFlexible
import app.ui.rows.ImageItem
import app.ui.rows.TitleItem
import restore.RestoreContract
import restore.RestoreModule
import restore.RestoreView
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class UserRestoreActivity : RestoreView() {
    /**
     * This is lateinit and is assigned only through setPresenter. onResume, onDestroy and the Scan
     * action all read it, so any of them running before assignment throws.
     */
    private lateinit var presenter: RestoreContract

    override fun setPresenter(presenter: RestoreContract) { this.presenter = presenter }

    private lateinit var loadingLayout: FrameLayout

    /**
     * Menu id given to the Scan action, and the id that onOptionsItemSelected compares against.
     */
    private val scanItemId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Restore Account"

        val topLevelLayout = FrameLayout(this)
        topLevelLayout.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        val header = FlexibleAdapter(listOf<IFlexible<*>>(
                ImageItem(R.drawable.qr_code_brackets),
                TitleItem("Scan the QR Code on your account backup PDF")
        ))

        val headerList = RecyclerView(this)
        headerList.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        headerList.layoutManager = SmoothScrollLinearLayoutManager(this)
        headerList.adapter = header
        headerList.overScrollMode = View.OVER_SCROLL_NEVER

        topLevelLayout.addView(headerList)

        // Added after the list, so it draws on top of it. It is clickable, so taps on it are
        // consumed and don't reach the list while loading. An alpha of 153 out of 255 makes a
        // roughly 60% opaque grey.
        loadingLayout = FrameLayout(this)
        loadingLayout.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        loadingLayout.isClickable = true
        loadingLayout.setBackgroundColor(Color.argb(153, 153, 153, 153))
        val spinner = ProgressBar(this)
        spinner.isIndeterminate = true
        spinner.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        loadingLayout.addView(spinner)
        // Hidden at start; only setLoading changes it afterwards.
        loadingLayout.visibility = View.GONE

        topLevelLayout.addView(loadingLayout)

        setContentView(topLevelLayout)

        RestoreModule(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val refreshItem = menu.add(Menu.NONE, scanItemId, Menu.NONE, "Scan")
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        refreshItem.title = "Scan"

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var handled = false

        handled = super.onOptionsItemSelected(item)
        if (!handled) {
            // The overlay's visibility doubles as the loading flag, so a Scan tap during loading
            // does nothing.
            val isLoading = loadingLayout.visibility == View.VISIBLE
            if (!isLoading) {
                if (item.itemId == scanItemId) {
                    presenter.start()
                }

            }
            // Any item that super didn't handle is reported as handled, including unknown ids and
            // taps ignored while loading.
            handled = true
        }

        return handled
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun setLoading(loading: Boolean) {
        loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
