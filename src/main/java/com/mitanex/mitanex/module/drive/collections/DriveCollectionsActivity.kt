/*
 * Lists shared folders in a RecyclerView that is built in code, together with a centred loading
 * spinner and an empty-state text, all stacked in one FrameLayout. onCreate builds the views and
 * then creates SharedFoldersModule with the activity and the frame's generated id. The controller
 * arrives through bindPresenter. showCollections hides the spinner, toggles the empty text and
 * replaces the adapter's data with one DirectoryItem per collection. A tap passes the row position
 * to the controller's onCollectionSelected, and onResume and onDestroy are forwarded to the
 * controller when one is bound.
 */
package com.mitanex.mitanex.module.drive.collections

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.drive.Collection
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import decoration.DecorationFactory
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import decoration.SpacingDecoration
import app.sharedfolders.SharedFoldersController
import app.sharedfolders.SharedFoldersModule
import app.sharedfolders.SharedFoldersView
import app.util.blackColor
import app.util.createBodyView
import app.util.dpToPx
import app.util.mainBackgroundColor
import app.drive.directory.DirectoryItem

class DriveCollectionsActivity : SharedFoldersView() {
    /**
     * These are assigned in onCreate, and showCollections uses safe calls, so a call before
     * onCreate changes nothing on screen.
     */
    private var progressBar : ProgressBar? = null
    private var emptyView : TextView? = null
    /**
     * The adapter is created with an empty list at construction, so it already exists when
     * onCreate attaches it and adds the click listener.
     */
    private val adapter = ItemAdapter(emptyList<DirectoryItem>())
    private var presenter : SharedFoldersController? = null

    companion object {
        /**
         * Always returns true, even when no presenter is bound. The .also and .let only chain the
         * forwarding call to that constant. The position indexes the adapter's items, which match
         * the collections list one for one and in order.
         */
        private fun onCollectionClicked(activity: DriveCollectionsActivity, view: View, position : Int) : Boolean {
            return activity.getPresenter().also { presenter ->
                presenter?.onCollectionSelected(position)
            }.let {
                true
            }
        }
    }

    override fun bindPresenter(presenter: SharedFoldersController?) {
        this.presenter = presenter
    }

    fun getPresenter(): SharedFoldersController? {
        return presenter
    }

    /**
     * With 0 collections, the empty text becomes visible and the adapter receives an empty list.
     * With 3, the text is hidden and 3 items appear in list order, so tapping position 2 selects
     * the third collection.
     */
    override fun showCollections(collections: MutableList<Collection>) {
        progressBar?.visibility = View.GONE
        emptyView?.visibility = if (collections.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A fresh list is built on each call, so the whole data set is replaced rather than
        // appended to.
        ArrayList<DirectoryItem>().run {
            val collectionItems = collections.map {
                // Each row uses the collection's name, the shared-drive icon and black text. The
                // two boolean flags are the same for every row.
                DirectoryItem(
                        it.name,
                        R.drawable.light_drive_icon_shared,
                        blackColor(this@DriveCollectionsActivity),
                        false,
                        true
                )
            }
            addAll(collectionItems)
            adapter.updateDataSet(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FrameLayout(this).also { frameLayout ->
            frameLayout.id = View.generateViewId()
            frameLayout.layoutParams =
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )

            // The RecyclerView takes the frame's MATCH_PARENT width and height, so it fills the
            // whole screen beneath the overlays that are added after it.
            RecyclerView(this).also { recyclerView ->
                recyclerView.layoutParams =
                        LinearLayout
                                .LayoutParams(
                                        frameLayout.layoutParams.width,
                                        frameLayout.layoutParams.height
                                )

                recyclerView.layoutManager = SmoothScrollLinearLayoutManager(this)
                recyclerView.adapter = adapter
                adapter.addListener(ItemAdapter.OnItemClickListener { view, position ->
                    onCollectionClicked(this, view, position)
                })
                // The 50 dp spacing is converted to pixels for this device. The divider height of
                // 1 is passed as given.
                recyclerView.addItemDecoration(SpacingDecoration(this).withSpacing(50.dpToPx(this)))
                recyclerView.addItemDecoration(
                        DecorationFactory.DecorationBuilder(this)
                        .withDividers().setDividerHeight(1)
                        .setColor(mainBackgroundColor(this))
                        .build()
                )
                frameLayout.addView(recyclerView)
            }

            // It is added after the RecyclerView, so it draws on top. It stays visible until the
            // first showCollections call hides it.
            ProgressBar(this).also { progressBar ->
                progressBar.layoutParams =
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                        )

                progressBar.isIndeterminate = true
                frameLayout.addView(progressBar)
                this.progressBar = progressBar
            }

            // The empty text starts hidden, so it cannot appear while the spinner is still
            // showing.
            createBodyView(this).also { bodyView ->
                bodyView.layoutParams =
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                        )

                bodyView.text = "No Shared Folders"
                bodyView.visibility = View.GONE
                frameLayout.addView(bodyView)
                emptyView = bodyView
            }

            // The content view is set before SharedFoldersModule receives the frame id, so that id
            // already names a view in this activity's hierarchy.
            setContentView(frameLayout)
            SharedFoldersModule(this, frameLayout.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This forwards only when bound. super runs first here, while onResume calls super before
        // forwarding.
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }
}
