/*
 * Lays out the folder-pick screen as a fragment container above one full-width button.
 * DriveSelectModule then fills the container and holds the presenter that carries the pick mode.
 * The button reads "Move Here" unless that presenter is in SAVE mode. Subtitles reported by the
 * folder view go to the action bar.
 */
package com.mitanex.mitanex.module.drive.select

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mitanex.mitanex.R
import driveselect.DirectorySelectView

/** Picks a drive folder: the folder shown (open others by tapping them) is taken with "Move Here" ("Save Here" for a save). */
class DriveSelectActivity : DirectorySelectView() {
    private var module: DriveSelectModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Choose Folder"
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        val container = FrameLayout(this)
        // There is no layout resource, so a generated id is what lets the module's fragment
        // transaction find this container.
        container.id = View.generateViewId()
        // A height of 0 with a weight of 1 gives the container all the space the button leaves.
        column.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val pick = Button(this)
        pick.text = "Move Here"
        pick.setOnClickListener { module?.presenter?.reload() }
        column.addView(pick, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(column)
        // Created after setContentView, so the container is in place when the module commits its
        // fragment into it.
        module = DriveSelectModule(this, container.id)
        if (module?.presenter?.mode == DriveSelectModule.Mode.SAVE) pick.setText(R.string.save_here)
    }

    override fun showSubtitle(subtitle: String) {
        supportActionBar?.subtitle = subtitle
    }
}
