/*
 * Returns app directories under internal files storage or cache storage, creating each on demand.
 * The result of mkdir is ignored, so an existing directory is reused and the File is returned
 * either way. The system may clear the cache-based folders, while the files-based folders persist.
 */
package app.util;

import android.content.Context;

import java.io.File;

public abstract class AppDirectoriesKt {
    public static final File attachmentDir(Context context, String attachmentID) {
        File file = new File(context.getFilesDir(), "Attachments");
        // The Attachments parent must exist before the per-attachment child is made, because mkdir
        // creates only one level.
        file.mkdir();
        File attachmentFolder = new File(file, attachmentID);
        attachmentFolder.mkdir();
        return attachmentFolder;
    }

    public static final File contentCacheDir(Context context) {
        File file = new File(context.getCacheDir(), "AttachmentsContent");
        file.mkdir();
        return file;
    }

    public static final File exportedLogsDir(Context context) {
        File file = new File(context.getCacheDir(), "ExportedLogs");
        file.mkdir();
        return file;
    }

    public static final File inlineAttachmentsDir(Context context) {
        File file = new File(context.getCacheDir(), "InlineAttachments");
        file.mkdir();
        return file;
    }

    public static final File logsDir(Context context) {
        File file = new File(context.getFilesDir(), "Logs");
        file.mkdir();
        return file;
    }
}
