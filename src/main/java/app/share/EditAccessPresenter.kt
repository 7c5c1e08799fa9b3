/*
 * Reads an entity and an access level from the launching intent's extras, hands both to a new
 * SharingPresenter attached to the same view, and titles the view with the entity's name.
 * EditAccessArgs keeps the two values by position, entity first, and the getters cast them back.
 */
package app.share

import android.content.Intent
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.IntentExtrasStore

class EditAccessPresenter(view: SharingView) : SharingModule(view) {
    init {
        val args = EditAccessArgs(view.intent)
        val entity = args.entity
        val options = args.options

        val sharingPresenter: SharingPresenter = SharingPresenter(view, this, entity, options)
        view.attachPresenter(sharingPresenter)
        view.title = entity.name
    }

    class EditAccessArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        fun putEntityAndOptions(entity: Entity, options: AccessLevel) {
            putElements(entity, options)
        }

        val entity: Entity
            get() = getElement(0) as Entity

        val options: AccessLevel
            get() = getElement(1) as AccessLevel
    }
}
