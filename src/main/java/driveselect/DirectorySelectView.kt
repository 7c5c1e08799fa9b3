/*
 * Subclasses decide how the subtitle string is displayed; the parent is constructed with true.
 */
package driveselect

import com.mitanex.mitanex.module.HomeUpActivity

/** The screen that picks a drive folder (the destination of a move); it shows where the pick starts. */
abstract class DirectorySelectView : HomeUpActivity(true) {
    abstract fun showSubtitle(subtitle: String)
}
