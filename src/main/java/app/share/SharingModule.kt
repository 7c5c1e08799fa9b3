/*
 * Ties the sharing screen's module to its view; saving access ends the view's activity through
 * finishActivity.
 */
package app.share

import com.mitanex.mitanex.module.ContextModule

/** What the sharing presenter asks of the edit-access screen's module: closing once access is saved. */
abstract class SharingModule(view: SharingView) : ContextModule(view) {
    fun onAccessUpdated(view: SharingView) {
        finishActivity(view)
    }
}
