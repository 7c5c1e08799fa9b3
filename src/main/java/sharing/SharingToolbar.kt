/*
 * Constructing the presenter is the whole job of this class; the instance is not kept here.
 */
package sharing

import app.share.EditAccessPresenter
import app.share.SharingView

/**
 * Set up by the edit-access screen as it is created: makes the screen's presenter, which reads the
 * entity and access level from the Intent, attaches itself and titles the screen with the entity.
 */
class SharingToolbar(view: SharingView) {
    init {
        EditAccessPresenter(view)
    }
}
