/*
 * Each static forwards to an Activity or AlertDialog.Builder extension, and JvmStatic lets Java
 * callers call it on the class itself.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.view.View

// The keyboard helpers of KeyboardUtils.kt under the names their callers use.
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideSoftInput()

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) = activity.showSoftInput(view)

    @JvmStatic
    fun show(builder: AlertDialog.Builder): AlertDialog = builder.showDialogWithInputVisible()

    /**
     * These three are aliases of show, so each builds and shows the dialog through
     * showDialogWithInputVisible.
     */
    @JvmStatic
    fun showDialog(builder: AlertDialog.Builder): AlertDialog = show(builder)

    @JvmStatic
    fun createWithKeyboard(builder: AlertDialog.Builder): AlertDialog = show(builder)

    @JvmStatic
    fun showWithKeyboard(builder: AlertDialog.Builder): AlertDialog = show(builder)
}

// Shows the keyboard for the view that has focus; without one there is nothing to type into.
fun Activity.showKeyboard() {
    currentFocus?.let { showSoftInput(it) }
}
