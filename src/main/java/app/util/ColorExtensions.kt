/*
 * Maps the many colour names callers use onto a handful of colour resources: some go through
 * ColorResourcesKt getters, and the rest read a resource directly with ContextCompat.getColor in
 * the given Context. Many names are aliases of one another, so changing one resource or getter
 * changes every alias that reaches it. The ThemeColors object groups further direct reads for
 * callers that want them under one receiver.
 */
@file:JvmName("ColorExtensionsKt")

package app.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.mitanex.mitanex.R

// The colour names Kotlin callers import, as functions of a Context or as Context extensions.
// Each name reads one colour resource; where ColorResourcesKt has the name, it is that getter.

private fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

/**
 * getColor, colorTextH2, getColorForId and both getPrimaryColor forms all end here, so
 * R.color.primary drives every one of them.
 */
fun primaryColor(context: Context): Int = color(context, R.color.primary)
fun getPrimaryColor(context: Context): Int = primaryColor(context)
/**
 * The extension would otherwise compile to the same static getPrimaryColor(Context) as the
 * function above.
 */
@JvmName("getPrimaryColorOf")
fun Context.getPrimaryColor(): Int = primaryColor(this)
fun Context.getAccentColor(): Int = ColorResourcesKt.getAccentColor(this)
fun Context.getIconColor(): Int = ColorResourcesKt.getIconColor(this)
fun Context.getDividerColor(): Int = ColorResourcesKt.getDividerColor(this)
fun Context.getColorForId(): Int = primaryColor(this)

fun dividerColor(context: Context): Int = ColorResourcesKt.getDividerColor(context)
@JvmName("dividerColorOf")
fun Context.dividerColor(): Int = dividerColor(this)
/**
 * These four names and getSeparator all give the divider colour, not a separate grey.
 */
fun lightGreyColor(context: Context): Int = ColorResourcesKt.getDividerColor(context)
fun getLightGrayColor(context: Context): Int = ColorResourcesKt.getDividerColor(context)
fun getGreyLightColor(context: Context): Int = ColorResourcesKt.getDividerColor(context)
fun getBorderColor(context: Context): Int = ColorResourcesKt.getDividerColor(context)

fun textMainColor(context: Context): Int = ColorResourcesKt.getPrimaryTextColor(context)
fun themeTextColor(context: Context): Int = ColorResourcesKt.getPrimaryTextColor(context)
/**
 * Hint text reads its resource directly rather than through ColorResourcesKt.
 */
fun textHintColor(context: Context): Int = color(context, R.color.text_hint)
fun themeHintColor(context: Context): Int = color(context, R.color.text_hint)
fun getMutedColor(context: Context): Int = ColorResourcesKt.getMutedColor(context)
fun getTextMutedColor(context: Context): Int = ColorResourcesKt.getMutedColor(context)
fun darkGreyColor(context: Context): Int = color(context, R.color.grey_dark)
fun blackColor(context: Context): Int = color(context, R.color.black)

fun getBackgroundColor(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
fun backgroundMainColor(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
fun mainBackgroundColor(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
fun themeBackgroundColor(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
fun Context.backgroundColor(): Int = ColorResourcesKt.getBackgroundColor(this)
/**
 * These five names read background_grey, a different resource from the getBackgroundColor family
 * above; keep the two groups apart when changing either.
 */
fun windowColor(context: Context): Int = color(context, R.color.background_grey)
fun lightestGreyColor(context: Context): Int = color(context, R.color.background_grey)
fun getGreyWhiteColor(context: Context): Int = color(context, R.color.background_grey)
fun getGreyLightestColor(context: Context): Int = color(context, R.color.background_grey)
fun Context.listBackgroundColor(): Int = color(this, R.color.background_grey)

fun Context.menuIconColor(): Int = ColorResourcesKt.getIconColor(this)
fun Context.actionIconColor(): Int = ColorResourcesKt.getIconColor(this)
/**
 * The tint getter differs from the icon getter that the two names above use.
 */
fun Context.iconTintColor(): Int = ColorResourcesKt.getIconTintColor(this)

// the uikit names
fun getColor(context: Context): Int = primaryColor(context)
/**
 * In this set, inactive means the muted colour and the separator is the divider colour.
 */
fun getColorInactive(context: Context): Int = ColorResourcesKt.getMutedColor(context)
fun getBackground(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
fun getSeparator(context: Context): Int = ColorResourcesKt.getDividerColor(context)
fun getTextSecondary(context: Context): Int = ColorResourcesKt.getSecondaryTextColor(context)
/**
 * getError and ThemeColors.red read the same error resource.
 */
fun getError(context: Context): Int = color(context, R.color.error)

// the ui names: H1 is the main text, H2 the tint, H5 the light text and fill
fun colorTextH1(context: Context): Int = ColorResourcesKt.getPrimaryTextColor(context)
fun colorTextH2(context: Context): Int = primaryColor(context)
/**
 * colorTextH5 and colorWhite both read white.
 */
fun colorTextH5(context: Context): Int = color(context, R.color.white)
fun colorGrayDark(context: Context): Int = darkGreyColor(context)
fun colorWhite(context: Context): Int = color(context, R.color.white)
fun colorTransparent(context: Context): Int = color(context, R.color.transparent)

/**
 * Direct resource reads for overlay and error shades; only background goes through
 * ColorResourcesKt, matching getBackgroundColor.
 */
object ThemeColors {
    fun background(context: Context): Int = ColorResourcesKt.getBackgroundColor(context)
    fun darkTranslucent(context: Context): Int = color(context, R.color.dark_translucent)
    fun dark2(context: Context): Int = color(context, R.color.dark_strong)
    fun red(context: Context): Int = color(context, R.color.error)
    fun redTranslucent(context: Context): Int = color(context, R.color.error_translucent)
    fun androidRed1(context: Context): Int = color(context, R.color.error_background)
}
