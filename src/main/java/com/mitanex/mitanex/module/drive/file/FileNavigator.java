/*
 * Abstract activity that the file presenter drives: it gets the presenter once ready, shows the
 * file's title, displays a decrypted copy from a Uri, and receives a mime type and name when a
 * save is requested.
 */
package com.mitanex.mitanex.module.drive.file;

import android.net.Uri;

import com.mitanex.mitanex.model.drive.LoadedFile;
import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class FileNavigator extends HomeUpActivity {

    public abstract void openExternal(String mimeType, String fileName);

    public abstract void onPresenterReady(FilePresenter filePresenter);

    public abstract void openFile(LoadedFile loadedFile, Uri uri, DriveFileModule.Mode mode);

    public abstract void showTitle(String title);

    public FileNavigator() {
        super(true);
    }

}
