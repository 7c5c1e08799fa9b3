package app.util;

import android.content.Context;

public abstract class ColorResourcesKt {
    /**
     * Each method resolves one fixed color resource for the given context, so the color follows
     * the context's theme and configuration. The resource id is part of the method name, so
     * renaming a color resource means renaming the method that reads it. TextViewFactoryKt relies
     * on two of these for its text colors.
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

    public static int getColorForId2131100355(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100355);
    }

    public static int getColorForId2131100378(Context context) {
        return androidx.core.content.ContextCompat.getColor(context, 2131100378);
    }
}
