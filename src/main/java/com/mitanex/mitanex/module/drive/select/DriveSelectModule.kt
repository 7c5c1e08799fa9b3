/*
 * Runs the folder-pick screen behind DriveSelectActivity. Construction decodes SelectArgs from the
 * Intent, makes the DirectorySelectPresenter, and commits a DirectoryFragment for the starting
 * folder into the given container. deliverResult later reads which folder that container's
 * fragment shows, writes it into a broadcast under the caller's key, and finishes the screen. Both
 * argument classes are positional, so writer and reader must use the same element order.
 */
package com.mitanex.mitanex.module.drive.select

import android.content.Intent
import android.os.Bundle
import app.drive.directory.DirectoryFragment
import app.drive.directory.DirectoryNavigator
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.BundleExtrasStore
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import driveselect.DirectorySelectView

/**
 * Wires the folder-pick screen: reads where the pick starts and which rows may be picked from the
 * Intent, shows that folder in the container, and sends the folder shown when the user picks it
 * back to the screen that asked (a local broadcast under the key it gave), then closes.
 */
class DriveSelectModule(private val view: DirectorySelectView, private val containerId: Int) : ContextModule(view) {

    /** Why a folder is picked: the destination of a move, or where an e-mail attachment is saved. */
    enum class Mode { MOVE, SAVE }

    private val args = SelectArgs(view.intent)
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so args and then
     * this presenter exist before the init block below runs.
     */
    val presenter = DirectorySelectPresenter(view, this, args.entity, args.mode)

    init {
        val fragment = DirectoryFragment()
        fragment.arguments = Bundle().also {
            // The fragment gets the starting folder as its directory mode, along with the caller's
            // selectability, which decides which rows may be picked.
            DirectoryNavigator.DirectoryArgs(it).putDirectoryArgs(DirectoryNavigator.DirectoryMode.DirectoryEntityMode(args.entity), true, args.selectability)
        }
        // replace leaves a single fragment in the container, tagged with the folder's name.
        // deliverResult finds it again by container id.
        view.supportFragmentManager.beginTransaction().replace(containerId, fragment, args.entity.name).commit()
    }

    /** Sends the folder now shown (the one the pick started from, or one opened from it) and closes. */
    fun deliverResult() {
        // Falls back to the starting folder when there is no fragment, no arguments, or a mode
        // that carries no entity. For example, a DirectoryEntityMode fragment for a subfolder
        // sends that subfolder.
        val shown = view.supportFragmentManager.findFragmentById(containerId)?.arguments?.let {
            when (val mode = DirectoryNavigator.DirectoryArgs(it).mode) {
                is DirectoryNavigator.DirectoryMode.DirectoryEntityMode -> mode.entity
                is DirectoryNavigator.DirectoryMode.LinkEntityMode -> mode.entity
                else -> null
            }
        } ?: args.entity
        // The lambda writes the folder into the outgoing Intent, which the receiver reads back
        // through SelectResultArgs.entity.
        sendBroadcast(args.key) { SelectResultArgs(it).entity = shown }
        // Finishing only after the send means the result is already out when the screen closes.
        finishActivity(view)
    }

    /** Element 0 is the starting folder, 1 the broadcast key, 2 the selectability, 3 the mode. */
    class SelectArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        val entity: Entity
            get() = getElement(0) as Entity
        val key: String
            get() = getElement(1) as String
        val selectability: DirectoryNavigator.Selectability
            get() = getElement(2) as DirectoryNavigator.Selectability
        val mode: Mode
            get() = getElement(3) as Mode

        fun setArgs(entity: Entity, key: String, selectability: DirectoryNavigator.Selectability, mode: Mode) {
            putElements(entity, key, selectability, mode)
        }
    }

    /** The picked folder, in the broadcast. */
    class SelectResultArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        var entity: Entity
            get() = getElement(0) as Entity
            set(value) {
                // Stores the entity as element 0, where the getter reads it.
                putElements(value)
            }
    }
}
