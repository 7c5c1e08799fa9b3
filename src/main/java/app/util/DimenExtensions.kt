/*
 * Gives Kotlin names for dp conversion and for spacer or layout creation, each one call into
 * DimenUtils or SpacerFactory with the receiver passed on as the value or the Context.
 */
@file:JvmName("DimenExtensionsKt")

package app.util

import android.content.Context
import android.widget.LinearLayout
import android.widget.Space

// The dimension and spacing names Kotlin callers import; they are DimenUtils and SpacerFactory.

fun Int.dp(context: Context): Int = DimenUtils.toPx(this, context)
/**
 * Same conversion as dp; both names exist for their callers.
 */
fun Int.dpToPx(context: Context): Int = DimenUtils.toPx(this, context)

fun Int.spacer(context: Context): Space = SpacerFactory.createSpacer(this, context)
fun createSpacer(sizeDp: Int, context: Context): Space = SpacerFactory.createSpacer(sizeDp, context)
fun defaultSpacer(context: Context): Space = SpacerFactory.createDefaultSpacer(context)
fun Context.createDefaultSpacer(): Space = SpacerFactory.createDefaultSpacer(this)
fun Context.createColumn(): LinearLayout = SpacerFactory.createColumn(this)
/**
 * Calls createLayout, not createColumn as Context.createColumn does.
 */
fun createRootLayout(context: Context): LinearLayout = SpacerFactory.createLayout(context)
