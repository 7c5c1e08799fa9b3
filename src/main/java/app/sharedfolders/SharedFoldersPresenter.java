package app.sharedfolders;

import android.app.AlertDialog;

import com.mitanex.mitanex.model.drive.Collection;
import com.mitanex.mitanex.module.LifecycleActivityHost;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the shared collections on every resume, keeps them sorted by name, and opens one when it
 * is tapped.
 */
public final class SharedFoldersPresenter implements SharedFoldersController {
    private final SharedFoldersView view;
    private final SharedFoldersModule module;
    private final SharedCollectionsRepository sharedCollectionsRepository = new SharedCollectionsRepository();
    /**
     * Starts as an empty list so a tap before the first load finds nothing and opens nothing.
     */
    private List collections = v6.n_2.h();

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
        // Reloading on each resume picks up collections that changed while the screen was hidden.
        loadCollections();
    }

    @Override
    public A5.a_2 bindLifecycle(B5.a_2 event) {
        return SharedFoldersController.EventDispatcher.dispatch(this, event);
    }

    @Override
    public void onCollectionSelected(final int position) {
        // A position outside the list gives null and the tap is ignored.
        Collection collection = (Collection) v6.n_2.b0(this.collections, position);
        if (collection == null) {
            return;
        }
        this.module.openCollection(collection);
    }

    private final void loadCollections() {
        N5.m_2 boundCollections = this.sharedCollectionsRepository.sharedCollections()
                .r(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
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
                // Sorting here keeps positions in the stored list in step with the list shown,
                // which onCollectionSelected relies on.
                presenter.collections = v6.n_2.C0(list, new CollectionNameComparator());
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
                // A load failure only shows a dialog; the list already stored and on screen is
                // kept.
                new AlertDialog.Builder(SharedFoldersPresenter.this.getActivity()).setTitle("Error").setMessage("Failed to load shared folders.").setPositiveButton("Ok", null).show();
            }
        }
        ErrorHandler errorHandler = new ErrorHandler();
        boundCollections.q0(obj -> invokeLoaded(loadHandler, obj), obj -> invokeError(errorHandler, obj));
    }

    private static final void invokeLoaded(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void invokeError(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * Orders collections by name.
     */
    public static final class CollectionNameComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return x6.a_2.d(((Collection) first).getName(), ((Collection) second).getName());
        }
    }
}
