/*
 * Supplies the drive collections that do not carry default permissions. The drive manager's
 * collection-list stream is mapped so each emitted list is replaced by a new list of only its
 * non-default entries. One shared stateless filter instance does the work, and a static helper
 * applies it and casts the result back to List.
 */
package app.sharedfolders;

import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.model.drive.Collection;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SharedCollectionsRepository {
    private final DriveManager driveManager = new DriveManager();

    public final Observable sharedCollections() {
        Observable collectionsList = driveManager.getCollections().collectionsList();
        final NonDefaultCollectionFilter nonDefaultCollectionFilter = NonDefaultCollectionFilter.INSTANCE;
        // Each emission is mapped on its own, so an empty list maps to an empty list, and errors
        // from the source pass through map unchanged.
        Observable filtered = collectionsList.map(obj -> invokeAndCast(nonDefaultCollectionFilter, obj));
        return filtered;
    }

    public final void refresh() {
    }

    // Keeps only the collections whose permissions are not the default ones.
    private static final class NonDefaultCollectionFilter extends Lambda implements Function1 {
        public static final NonDefaultCollectionFilter INSTANCE = new NonDefaultCollectionFilter();

        NonDefaultCollectionFilter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((List) obj);
        }

        /**
         * Builds a fresh ArrayList in source order and leaves the input untouched; an element that
         * is not a Collection makes the cast throw ClassCastException.
         */
        public final List invoke(List list) {
            ArrayList arrayList = new ArrayList();
            for (Object item : list) {
                if (!((Collection) item).getPermissions().isDefault()) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
    }

    private static final List invokeAndCast(Function1 function1, Object obj) {
        return (List) function1.invoke(obj);
    }
}
