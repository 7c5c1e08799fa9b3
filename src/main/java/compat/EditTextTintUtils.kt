/*
 * Hands the tint to ViewCompat.setBackgroundTintList, which applies it to the field's background
 * on older platform versions too.
 */
package compat

import android.content.res.ColorStateList
import android.widget.EditText
import androidx.core.view.ViewCompat

/**
 * Tints a text field's underline.
 */
object EditTextTintUtils {
    fun applyTint(editText: EditText, tint: ColorStateList) {
        ViewCompat.setBackgroundTintList(editText, tint)
    }
}
