/*
 * All work happens in init: the entity's name goes to the presenter once, at construction.
 */
package driveselect

import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.module.drive.select.DirectorySelectPresenter

/** Names the folder the pick starts from under the select screen's title. */
class EntityObserver(presenter: DirectorySelectPresenter, directoryEntity: Entity) {
    init {
        presenter.setSubtitle(directoryEntity.name)
    }
}
