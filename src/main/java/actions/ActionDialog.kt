/*
 * Shows a list of labelled actions in an AlertDialog, with an optional title. Tapping an entry
 * closes the dialog first and then runs that entry's action.
 */
package actions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A list of actions in a dialog, with an optional title; choosing one closes the dialog and runs it. */
class ActionDialog @JvmOverloads constructor(
    private val context: Context,
    private val items: List<ActionItem>,
    private val title: String? = null
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setItems(items.map { it.label }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                items[which].action()
            }
        // With a null title the dialog has no title line.
        if (title != null) builder.setTitle(title)
        return builder.show()
    }
}
