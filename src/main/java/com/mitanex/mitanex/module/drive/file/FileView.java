/*
 * Callback interface for a file screen: it is told when a drive file has been decoded or has
 * failed to load. As a LifecycleActivityHost it also provides an application context and a
 * lifecycle binding. FileViewHelpers supplies the bodies that implementers such as the presenter
 * delegate to.
 */
package com.mitanex.mitanex.module.drive.file;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.model.drive.LoadedFile;
import com.mitanex.mitanex.module.LifecycleActivityHost;

public interface FileView extends LifecycleActivityHost {
    void onFileLoaded(LoadedFile loadedFile);

    void onLoadFailed();

    /**
     * Static helpers that implementers call from their overrides; both delegate to
     * LifecycleActivityHost defaults.
     */
    public abstract class FileViewHelpers {

        public static Context getAppContext(FileView $this) {
            return LifecycleActivityHost.LifecycleHostDefaults.applicationContextOf($this);
        }

        public static LifecycleTransformer bindLifecycle(FileView $this, ActivityEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // The stream is bound until the given activity event, rather than through the default
            // binding used elsewhere.
            return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2($this, event);
        }
    }
}
