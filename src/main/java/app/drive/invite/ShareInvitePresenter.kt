/*
 * Reads a ResolvedShare from the extras of the view's launching intent, then binds to the view an
 * InviteViewCallback built from the view, this presenter and that share; closeView finishes the
 * view.
 */
package app.drive.invite

import android.content.Intent
import app.drive.share.ResolvedShare
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class ShareInvitePresenter(private val view: InviteView) : ContextModule(view) {
    init {
        val resolvedShare = ShareIntentReader(view.intent)
            .resolvedShare

        view.bindCallback(
            InviteViewCallback(view, this, resolvedShare)
        )
    }

    fun closeView() {
        view.finish()
    }

    class ShareIntentReader(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * Stored as element 0 of the extras store; reading it fails if that element is not a
         * ResolvedShare.
         */
        var resolvedShare: ResolvedShare
            get() = getElement(0) as ResolvedShare
            set(value) {
                putElements(value)
            }
    }
}
