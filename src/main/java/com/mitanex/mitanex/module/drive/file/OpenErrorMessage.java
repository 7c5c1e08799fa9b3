package com.mitanex.mitanex.module.drive.file;

import android.content.ActivityNotFoundException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Picks the message shown when a file cannot be opened in another app.
final class OpenErrorMessage extends Lambda implements Function0 {
    final Throwable error;

    OpenErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public final String invoke() {
        // Only a missing handler app gets a specific message; every other failure gets the generic
        // text below.
        if (error instanceof ActivityNotFoundException) {
            return "You don't have an app installed which can display this type of file.";
        }
        return "Something went wrong.";
    }
}
