/*
 * Shows one drive folder as a list and forwards every user action to the FileSelectPresenter that
 * DirectoryNavigator builds in onViewCreated. The presenter drives the screen back through
 * setLoading, showEntities and showDialog. showEntities keeps the PresentableEntity list and maps
 * each entry to a DirectoryItem row in the same order, so an adapter position indexes that list.
 * Taps pass the position on and long presses pass the entity; the toolbar item, activity results
 * and onDestroy also go to the presenter. Every presenter call is a safe call, so events that
 * arrive before the presenter exists are dropped.
 */
package app.drive.directory

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.util.blackColor
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.PresentableEntity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

/**
 * A drive folder (the drive root, a collection, a folder or a linked shared folder, as its
 * DirectoryArgs say). A tap opens a row, a long press shows the row's actions and the menu item
 * shows the folder's own actions (new folder, upload, share).
 */
class DirectoryFragment : DirectoryView() {
    override var directoryPresenter: FileSelectPresenter? = null
    private var progressBar: ProgressBar? = null
    /**
     * Kept in the same order as the adapter's rows and replaced together with them in
     * showEntities, so a row position indexes straight into it.
     */
    private var entities: List<PresentableEntity> = emptyList()
    private val adapter = FlexibleAdapter<DirectoryItem>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            directoryPresenter?.openEntityAt(position)
            true
        })
        // getOrNull drops a position past the end of entities, and with no presenter the press
        // does nothing.
        adapter.addListener(FlexibleAdapter.OnItemLongClickListener { position ->
            entities.getOrNull(position)?.let { directoryPresenter?.showEntityMenu(it) }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val frame = FrameLayout(context)
        val list = RecyclerView(context)
        list.layoutManager = SmoothScrollLinearLayoutManager(context)
        list.adapter = adapter
        frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val spinner = ProgressBar(context)
        spinner.isIndeterminate = true
        // A new ProgressBar starts visible, so the spinner shows over the list until the presenter
        // calls setLoading(false) or showEntities.
        frame.addView(spinner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = spinner
        // Without this, onCreateOptionsMenu is not called and the More item never appears.
        setHasOptionsMenu(true)
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator makes the presenter and hands it back through directoryPresenter; a view
        // made again (back from a subfolder) keeps them and the rows already listed.
        if (directoryPresenter == null) DirectoryNavigator(this, id)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, MENU_FOLDER, Menu.NONE, "More").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != MENU_FOLDER) return super.onOptionsItemSelected(item)
        directoryPresenter?.loadRoot()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        directoryPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the presenter's drive socket.
        directoryPresenter?.disconnect()
    }

    override fun setLoading(loading: Boolean) {
        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showEntities(presentableEntities: List<PresentableEntity>) {
        setLoading(false)
        entities = presentableEntities
        val presenter = directoryPresenter
        adapter.updateDataSet(presentableEntities.map {
            val entity = it.entity
            // The when covers every Entity.Type. A file asks the presenter for an icon by its name
            // and falls back to the generic file icon when the presenter is null or returns null.
            val icon = when (entity.type) {
                Entity.Type.DIRECTORY -> R.drawable.drive_folder_icon
                Entity.Type.LINK -> R.drawable.light_drive_icon_shared
                Entity.Type.FILE -> presenter?.iconForFileName(entity.name) ?: R.drawable.ic_icons8_file_48x
            }
            // With no presenter every entry counts as selectable, so nothing is dimmed; folders
            // and links get the chevron and plain files do not.
            val selectable = presenter?.isSelectable(entity) ?: true
            DirectoryItem(entity.name, icon, blackColor(requireContext()), !selectable, entity.type != Entity.Type.FILE)
        })
    }

    override fun showDialog(title: String, message: String, onDismissed: (() -> Unit)?) {
        // onDismissed runs from the dismiss listener, so it fires however the dialog closes, not
        // only on OK.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton("OK", null)
            .setOnDismissListener { onDismissed?.invoke() }
            .show()
    }


    private companion object {
        const val MENU_FOLDER = 1
    }
}
