/*
 * Wraps TextViewFactoryKt and ThemeBackgroundKt so each view or background can be made with either
 * a Context argument or a Context receiver; both forms call the same static.
 */
@file:JvmName("ViewExtensionsKt")

package app.util

import android.content.Context
import android.view.View
import android.widget.TextView

// The text-view and background names Kotlin callers import; they are TextViewFactoryKt and
// ThemeBackgroundKt.

fun createTitleView(context: Context): TextView = TextViewFactoryKt.createTitleView(context)
/**
 * Both forms of one name would compile to the same static, hence the distinct JVM names here and
 * on the two lines marked likewise below.
 */
@JvmName("createTitleViewIn")
fun Context.createTitleView(): TextView = TextViewFactoryKt.createTitleView(this)
fun createBodyView(context: Context): TextView = TextViewFactoryKt.createBodyView(context)
@JvmName("createBodyViewIn")
fun Context.createBodyView(): TextView = TextViewFactoryKt.createBodyView(this)
fun createCaptionView(context: Context): TextView = TextViewFactoryKt.createCaptionView(context)

fun View.setPrimaryBackground(context: Context) = ThemeBackgroundKt.setPrimaryBackground(this, context)
fun View.setSecondaryBackground(context: Context) = ThemeBackgroundKt.setSecondaryBackground(this, context)
@JvmName("setSecondaryBackgroundOf")
fun setSecondaryBackground(view: View, context: Context) = ThemeBackgroundKt.setSecondaryBackground(view, context)
