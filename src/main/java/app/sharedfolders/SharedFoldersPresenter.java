/*
 * Loads, sorts and holds the shared collections for the screen, and turns a selected row into
 * opening that collection. Each onResume subscribes to the repository stream bound to the activity
 * lifecycle. Every emitted list is sorted by name, stored in collections and pushed to the view,
 * while a stream error shows an alert dialog. onCollectionSelected indexes that stored sorted
 * list, so row positions must follow the order the view was given.
 */
package app.sharedfolders;

import android.app.AlertDialog;

import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SharedFoldersPresenter implements SharedFoldersController {
    private final SharedFoldersView view;
    private final SharedFoldersModule module;
    private final SharedCollectionsRepository sharedCollectionsRepository = new SharedCollectionsRepository();
    /**
     * Starts empty, so a selection made before the first load finds nothing and is ignored.
     */
    private List collections = kotlin.collections.CollectionsKt.emptyList();

    public SharedFoldersPresenter(SharedFoldersView sharedFoldersView, SharedFoldersModule sharedFoldersModule) {
        this.view = sharedFoldersView;
        this.module = sharedFoldersModule;
    }

    @Override
    public SharedFoldersView getActivity() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.sharedCollectionsRepository.refresh();
    }

    @Override
    public void onResume() {
        loadCollections();
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return SharedFoldersController.EventDispatcher.dispatch(this, event);
    }

    @Override
    public void onCollectionSelected(final int position) {
        // getOrNull gives null for a negative or out-of-range position, for example position 3 in
        // a two-item list, so such a tap does nothing instead of throwing.
        Collection collection = (Collection) kotlin.collections.CollectionsKt.getOrNull(this.collections, position);
        if (collection == null) {
            return;
        }
        this.module.openCollection(collection);
    }

    private final void loadCollections() {
        io.reactivex.Observable boundCollections = this.sharedCollectionsRepository.sharedCollections()
                .compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class LoadHandler extends Lambda implements Function1 {
            LoadHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List list) {
                SharedFoldersPresenter presenter = SharedFoldersPresenter.this;
                // Each emission replaces the stored list entirely; for example, names b, A, a are
                // stored and shown as A, a, b.
                presenter.collections = kotlin.collections.CollectionsKt.sortedWith(list, new CollectionNameComparator());
                SharedFoldersPresenter.this.getActivity().showCollections(SharedFoldersPresenter.this.collections);
            }

        }
        LoadHandler loadHandler = new LoadHandler();

        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable th) {
                // The throwable's details are not shown: every failure produces the same dialog on
                // the current activity.
                new AlertDialog.Builder(SharedFoldersPresenter.this.getActivity()).setTitle("Error").setMessage("Failed to load shared folders.").setPositiveButton("Ok", null).show();
            }
        }
        ErrorHandler errorHandler = new ErrorHandler();
        // Every call, meaning every resume, starts a new subscription.
        boundCollections.subscribe(obj -> invokeLoaded(loadHandler, obj), obj -> invokeError(errorHandler, obj));
    }

    private static final void invokeLoaded(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void invokeError(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static final class CollectionNameComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            // compareValues puts null names first and otherwise uses String.compareTo, so the
            // ordering is case-sensitive, with uppercase before lowercase.
            return kotlin.comparisons.ComparisonsKt.compareValues(((Collection) first).getName(), ((Collection) second).getName());
        }
    }
}
