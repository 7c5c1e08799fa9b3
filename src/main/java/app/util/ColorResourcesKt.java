/*
 * Resolves colour resources to ARGB ints through ContextCompat.getColor, which reads the context's
 * resources and theme and throws Resources.NotFoundException for an unknown ID. The first group
 * looks colours up by literal numeric IDs, with each method name carrying its ID. The second group
 * maps role names onto a handful of shared R.color entries, so several roles change together
 * whenever one resource is edited. Knowing which roles share a resource is the main thing to check
 * before changing any colour here.
 */
package app.util;

import android.content.Context;

import com.mitanex.mitanex.R;

public abstract class ColorResourcesKt {
    /**
     * Because the ID is a literal rather than an R.color field, it must equal the ID the build
     * assigns to the intended resource, and it does not follow that resource if the generated IDs
     * change.
     */
    public static int getColorForId2131099700(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099700);
    }

    public static int getColorForId2131099701(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099701);
    }

    public static int getColorForId2131099706(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099706);
    }

    public static int getColorForId2131099707(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099707);
    }

    public static int getColorForId2131099708(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099708);
    }

    public static int getColorForId2131099709(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099709);
    }

    public static int getColorForId2131099812(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131099812);
    }

    /**
     * TextViewFactoryKt reads this ID for title text.
     */
    public static int getColorForId2131100327(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100327);
    }

    public static int getColorForId2131100337(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100337);
    }

    public static int getColorForId2131100338(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100338);
    }

    public static int getColorForId2131100340(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100340);
    }

    public static int getColorForId2131100341(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100341);
    }

    public static int getColorForId2131100342(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100342);
    }

    public static int getColorForId2131100344(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100344);
    }

    public static int getColorForId2131100345(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100345);
    }

    public static int getColorForId2131100354(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100354);
    }

    /**
     * TextViewFactoryKt reads this ID for both body and caption text, so editing that resource
     * recolours both.
     */
    public static int getColorForId2131100355(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100355);
    }

    public static int getColorForId2131100378(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100378);
    }

    // Named colours: each name reads one colour resource (res/values/colors.xml).
    public static int getAccentColor(Context context) {
        // accent is the most widely shared resource here: getActionColor, getBadgeColor,
        // getCountTextColor, getCurrentDeviceColor, getPinBarColor and getUnreadColor read it too.
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    /**
     * A role that must look different from accent needs its own resource, because editing accent
     * recolours all seven accent getters at once.
     */
    public static int getActionColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    public static int getActiveColor(Context context) {
        // success also backs getAddedColor, getCheckedColor and getExistsColor.
        return androidx.core.content.ContextCompat.getColor(context, R.color.success);
    }

    public static int getAddedColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.success);
    }

    public static int getAttachmentColor(Context context) {
        // The icon resource backs getAttachmentColor, getIconColor, getIconInsetColor and
        // getIconTintColor alike.
        return androidx.core.content.ContextCompat.getColor(context, R.color.icon);
    }

    public static int getBackgroundColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.background);
    }

    public static int getBadgeColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    public static int getBodyTextColor(Context context) {
        // body_text is shared by getBodyTextColor, getEmailTextColor, getInstructionTextColor,
        // getSecondaryTextColor, getSubtextColor and secondaryTextColor.
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }

    public static int getChipBackgroundColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.chip_background);
    }

    public static int getCheckedColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.success);
    }

    public static int getChipTextColor(Context context) {
        // primary backs chip text, image backgrounds and primary icons, so these three always
        // shift together.
        return androidx.core.content.ContextCompat.getColor(context, R.color.primary);
    }

    public static int getCountTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    public static int getCurrentDeviceColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    public static int getDarkModeTextColor(Context context) {
        // Reads the white resource, not the title or body text resources that the other text
        // getters use.
        return androidx.core.content.ContextCompat.getColor(context, R.color.white);
    }

    public static int getDefaultTextColor(Context context) {
        // title_text backs getDefaultTextColor, getPrimaryTextColor and getSubjectTextColor.
        return androidx.core.content.ContextCompat.getColor(context, R.color.title_text);
    }

    public static int getDividerColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.rule_line);
    }

    public static int getDraftTextColor(Context context) {
        // error backs both draft text and the not-found colour.
        return androidx.core.content.ContextCompat.getColor(context, R.color.error);
    }

    public static int getEmailTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }

    public static int getExistsColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.success);
    }

    public static int getExternalColor(Context context) {
        // external, pending, starred, background, chip_background and rule_line each back exactly
        // one getter in this class, so any of them can change without affecting another role here.
        return androidx.core.content.ContextCompat.getColor(context, R.color.external);
    }

    public static int getIconColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.icon);
    }

    public static int getIconInsetColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.icon);
    }

    public static int getIconTintColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.icon);
    }

    public static int getImageBackgroundColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.primary);
    }

    public static int getInstructionTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }

    public static int getMutedColor(Context context) {
        // text_muted also serves getSecondaryIconColor, while getSecondaryTextColor uses
        // body_text, so secondary icons and secondary text can differ.
        return androidx.core.content.ContextCompat.getColor(context, R.color.text_muted);
    }

    public static int getNotFoundColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.error);
    }

    public static int getPendingColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.pending);
    }

    public static int getPinBarColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    public static int getPrimaryIconColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.primary);
    }

    public static int getPrimaryTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.title_text);
    }

    public static int getSecondaryIconColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.text_muted);
    }

    public static int getSecondaryTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }

    public static int getStarredColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.starred);
    }

    public static int getSubjectTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.title_text);
    }

    public static int getSubtextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }

    public static int getUnreadColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.accent);
    }

    /**
     * Gives the same value as getSecondaryTextColor, since both read body_text.
     */
    public static int secondaryTextColor(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.body_text);
    }
}
