/*
 * Declares the callbacks a drive-folder interactor uses to reach its screen: a delivery scheduler
 * with a main-thread default, a lifecycle transformer, a failure sink and an upload request for a
 * target entity.
 */
package app.drive.directory;

import com.mitanex.mitanex.model.drive.Entity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;

/**
 * What DriveDirectoryInteractor needs of the screen that drives it (FileSelectPresenter): where
 * results are delivered, where load failures and picked files go.
 */
public interface DriveDirectoryPresenter {
    /** The interactor delivers its results on the main thread, where the view is touched. */
    default Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    LifecycleTransformer lifecycle();

    void showLoadFailure(Throwable throwable);

    /**
     * fileUris is a raw List, so its element type is not checked here.
     */
    void uploadFiles(Entity entity, List fileUris);
}
