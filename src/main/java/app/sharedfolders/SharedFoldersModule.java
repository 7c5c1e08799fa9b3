/*
 * Wires the shared-folders screen. The constructor binds a new presenter to the view, sets the
 * base title and retitles the screen after every back-stack change. openCollection swaps a
 * directory fragment for a collection into the container, tagged with the collection's name, so
 * the title follows whichever collection is shown.
 */
package app.sharedfolders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.drive.directory.DirectoryFragment;
import app.drive.directory.DirectoryNavigator;

import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.module.ContextModule;

public final class SharedFoldersModule extends ContextModule {
    private final SharedFoldersView view;
    private final int containerId;

    public SharedFoldersModule(SharedFoldersView sharedFoldersView, int containerId) {
        super(sharedFoldersView);
        this.view = sharedFoldersView;
        this.containerId = containerId;
        sharedFoldersView.bindPresenter(new SharedFoldersPresenter(sharedFoldersView, this));
        final String baseTitle = "Shared Folders";
        sharedFoldersView.setTitle(baseTitle);
        // The listener keeps baseTitle, and every back-stack change recomputes the title from
        // whatever fragment now sits in containerId.
        sharedFoldersView.getSupportFragmentManager().addOnBackStackChangedListener(() -> refreshTitle(SharedFoldersModule.this, baseTitle));
    }

    // Shows the tag of the fragment currently in the container, or the base title when there is none.
    private static final void refreshTitle(SharedFoldersModule module, String baseTitle) {
        // For example, after opening a collection named Team the tag is Team and becomes the
        // title, while after popping it no fragment is found and Shared Folders is shown again.
        Fragment fragment = module.view.getSupportFragmentManager().findFragmentById(module.containerId);
        if (fragment != null) {
            String title = fragment.getTag();
            if (title != null) {
                baseTitle = title;
            }
        }
        module.view.setTitle(baseTitle);
    }

    public final void openCollection(Collection collection) {
        DirectoryFragment directoryFragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        DirectoryNavigator.DirectoryArgs directoryArgs = new DirectoryNavigator.DirectoryArgs(bundle);
        DirectoryNavigator.DirectoryMode.CollectionMode collectionMode = new DirectoryNavigator.DirectoryMode.CollectionMode(collection);
        directoryArgs.putDirectoryArgs(collectionMode, false, new DirectoryNavigator.Selectability.Unrestricted());
        directoryFragment.setArguments(bundle);
        FragmentTransaction transaction = this.view.getSupportFragmentManager().beginTransaction();
        // replace, rather than add, keeps a single directory fragment in the container, and the
        // name given here is the tag that refreshTitle reads back.
        transaction.replace(this.containerId, directoryFragment, collection.getName());
        // Putting the transaction on the back stack lets Back return to the earlier content, and
        // it fires the listener that resets the title.
        transaction.addToBackStack(collection.getName());
        transaction.commit();
    }
}
