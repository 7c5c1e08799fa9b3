/*
 * Extension helpers for the soft keyboard. They hide it or show it for a given view, set an
 * activity's window to resize around it, and create and show a dialog whose window asks for the
 * keyboard to be visible.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftInput() {
    // Returns without doing anything when no view has focus or the focused view has no window
    // token.
    val currentFocus = currentFocus ?: return
    val windowToken = currentFocus.windowToken ?: return
    val view = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.showSoftInput(view: View) {
    // The keyboard is requested for this view, so the view takes focus first. SHOW_IMPLICIT marks
    // the request as not made explicitly by the user.
    view.requestFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.setAdjustResize() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun AlertDialog.Builder.showDialogWithInputVisible(): AlertDialog {
    return create().also {
        // The soft-input mode is set on the created dialog's window before show, and the window
        // may be null, in which case this step is skipped.
        it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        it.setOnDismissListener { dialog -> it.setView(null) }
        it.show()
    }
}
