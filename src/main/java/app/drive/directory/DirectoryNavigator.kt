/*
 * Handles navigation for a drive directory screen. It builds the screen's presenter from the
 * fragment's arguments and pushes a new directory fragment for each opened folder or link. It also
 * starts activities for sharing a file, editing access and picking an entity, and runs the system
 * document picker, passing the picked URIs to the presenter for upload. DirectoryArgs stores mode,
 * single-select flag and selectability by position, and openDirectory writes them in the same
 * order that the init block reads them. The view must forward its activity results to
 * handleResult, or picked files are never uploaded.
 */
package app.drive.directory

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import app.share.AccessLevel
import app.share.EditAccessPresenter
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.File
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.BundleExtrasStore
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.drive.editAccess.DriveEditAccessActivity
import com.mitanex.mitanex.module.drive.file.DriveFileActivity
import com.mitanex.mitanex.module.drive.file.DriveFileModule
import com.mitanex.mitanex.module.drive.select.DriveSelectActivity
import com.mitanex.mitanex.module.drive.select.DriveSelectModule

/**
 * Both view.context and view.arguments must be non-null when this is built, or the !! throws.
 */
class DirectoryNavigator(private val view: DirectoryView, private val containerId: Int) : ContextModule(view.context!!) {

    /**
     * Links launchFilePicker to handleResult, and handleResult ignores results that carry any
     * other request code.
     */
    private val pickRequestCode = 1

    init {
        // Reads the three positional arguments that a previous openDirectory call wrote with
        // putDirectoryArgs.
        val args = DirectoryArgs(view.arguments!!)
        view.directoryPresenter = FileSelectPresenter(
            view,
            this,
            args.mode,
            args.isSingleSelect,
            args.selectability
        )
    }

    fun openDirectory(entity: Entity, singleSelect: Boolean, selectability: Selectability) {
        // Does nothing if the fragment has no fragment manager, for example when it is not
        // attached.
        val manager = view.fragmentManager ?: return
        val directoryMode = when (entity.type) {
            // Files cannot be navigated into, so nothing is pushed for them.
            Entity.Type.FILE -> return
            Entity.Type.DIRECTORY -> {
                DirectoryMode.DirectoryEntityMode(entity)
            }
            Entity.Type.LINK -> {
                DirectoryMode.LinkEntityMode(entity)
            }
        }
        val nextFragment = DirectoryFragment()
        val args = Bundle()
        DirectoryNavigator.DirectoryArgs(args).putDirectoryArgs(directoryMode, singleSelect, selectability)
        nextFragment.arguments = args
        manager.beginTransaction().apply {
            // The entity name serves as both the fragment tag and the back-stack entry name, and
            // popDirectory pops the newest entry.
            replace(containerId, nextFragment, entity.name)
            addToBackStack(entity.name)
        }.commit()
    }

    fun shareFile(file: File, shareType: ShareType) {
        startActivityWith(DriveFileActivity::class.java) {
            val args = DriveFileModule.Args(it)
            // The first matching branch wins, so a VIEW_ONLY share always gives VIEW_ONLY. A share
            // of any other type for a user whose export is disabled gives ORG_EXPORT_DISABLED, and
            // every other case gives EXPORTABLE.
            val mode = when {
                shareType == ShareType.VIEW_ONLY -> DriveFileModule.Mode.VIEW_ONLY
                AccountsManager.fileExportDisabled(LocalUser.instance().userID) ->  DriveFileModule.Mode.ORG_EXPORT_DISABLED
                else -> DriveFileModule.Mode.EXPORTABLE
            }
            args.setFileAndMode(file, mode)
        }
    }

    fun editAccess(entity: Entity, options: AccessLevel) {
        startActivityWith(DriveEditAccessActivity::class.java) {
            EditAccessPresenter.EditAccessArgs(it).putEntityAndOptions(entity, options)
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks, null data and foreign request codes all return here without effect.
        if (requestCode != pickRequestCode || data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        val clipData = data.clipData
        val uri = data.data

        // Multiple picks come back in ClipData and a single pick may come only in data, so
        // ClipData is checked first. Three picked files make one uploadAttachments call with a
        // three-URI list.
        if (clipData != null && clipData.itemCount > 0) {
            (0 until clipData.itemCount).map { i ->
                clipData.getItemAt(i).uri
            }.let {
                view.directoryPresenter?.uploadAttachments(it)
            }
        }
        else if (uri != null) {
            view.directoryPresenter?.uploadAttachments(listOf(uri))
        }
        else {
            // Reached when the result holds no URI at all. requireActivity throws if the fragment
            // is detached at this point.
            AlertDialog.Builder(view.requireActivity())
                .setTitle("Failed To Upload File")
                .setMessage("Please try again later.")
                .setPositiveButton("OK") { _, _ -> }
                .create()
                .show()
        }
    }

    fun launchFilePicker() {
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits the results to documents that can
        // be opened as streams.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        view.startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), pickRequestCode)
    }

    fun popDirectory() {
        view.fragmentManager?.popBackStack()
    }

    fun selectEntity(
        rootDirectoryEntity: Entity,
        selectability: Selectability,
        mode: DriveSelectModule.Mode,
        handler: (Entity) -> Unit
    ) {
        // The same key is passed to the select activity below, which ties its completion broadcast
        // to this handler. The receiver is registered before the activity starts.
        val key = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION)
        registerReceiver(key) { completionIntent ->
            val args = DriveSelectModule.SelectResultArgs(completionIntent)
            handler(args.entity)
        }
        startActivityWith(
            DriveSelectActivity::class.java
        ) {
            DriveSelectModule.SelectArgs(it).setArgs(
                rootDirectoryEntity,
                key,
                selectability,
                mode
            )
        }
    }

    /**
     * Holds elements by index: 0 is the mode, 1 the single-select flag and 2 the selectability.
     * Each getter casts its element, so a bundle missing an element or holding the wrong type
     * fails when the getter is read.
     */
    class DirectoryArgs(bundle: Bundle) : BundleArguments(BundleExtrasStore(bundle)) {
        val mode: DirectoryMode
            get() = getElement(0) as DirectoryMode

        val isSingleSelect: Boolean
            get() = getElement(1) as Boolean

        val selectability: Selectability
            get() = getElement(2) as Selectability

        fun putDirectoryArgs(directoryMode: DirectoryMode, singleSelect: Boolean, selectability: Selectability) {
            putElements(directoryMode, singleSelect, selectability)
        }
    }

    /**
     * Defines which content a directory screen shows. openDirectory only ever produces the entity
     * and link modes.
     */
    sealed class DirectoryMode : BaseModel() {
        class RootMode : DirectoryMode()
        class CollectionMode(val collection: Collection) : DirectoryMode()
        class DirectoryEntityMode(val entity: Entity) : DirectoryMode()
        class LinkEntityMode(val entity: Entity) : DirectoryMode()
    }

    sealed class Selectability : BaseModel() {
        class Unrestricted : Selectability()
        class TypeSelectability(val type: Entity.Type) : Selectability()
        class MoveSelectability(val movingEntity: Entity) : Selectability()

        /**
         * Returns true when the entity can be opened or picked under this selectability.
         */
        fun isSelectable(entity: Entity): Boolean {
            /**
             * TypeSelectability gives true only when the entity's type differs from the stored
             * type. With TypeSelectability(FILE), directories and links give true and files give
             * false.
             */
            return when (this) {
                is Unrestricted -> true
                is TypeSelectability -> {
                    (entity.type != this.type)
                }
                is MoveSelectability -> {
                    // While moving, directories other than the moving entity itself can be picked.
                    // Files and the moving entity cannot.
                    entity.type == Entity.Type.DIRECTORY && entity.id != this.movingEntity.id
                }
            }
        }
    }
}
