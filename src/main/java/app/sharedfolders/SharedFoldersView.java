/*
 * Abstract activity the shared-folders screen runs in; subclasses must render a collection list
 * and accept the controller bound to them.
 */
package app.sharedfolders;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class SharedFoldersView extends HomeUpActivity {
    public SharedFoldersView() {
        super(true);
    }

    public abstract void showCollections(List<com.mitanex.mitanex.model.drive.Collection> list);

    public abstract void bindPresenter(SharedFoldersController sharedFoldersController);
}
