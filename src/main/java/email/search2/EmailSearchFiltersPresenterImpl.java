/*
 * The screen's intent carries FiltersArgs written with putArgs, and the constructor reads them
 * once. It keeps the completion key and gives EmailSearchPresenter the starting filter.
 * applySearchFilter later sends the chosen filter as a FiltersResult on that key and finishes the
 * screen. Both argument classes store values by position, so the order in putArgs is what the
 * getters rely on.
 */
package email.search2;

import android.content.Intent;

import com.mitanex.mitanex.model.managers.EmailSearchManager.SearchFilter;
import com.mitanex.mitanex.module.BundleArguments;
import com.mitanex.mitanex.module.ContextModule;
import com.mitanex.mitanex.module.IntentExtrasStore;

import kotlin.Unit;

/**
 * The search-filters screen's module: reads the current filter and the completion key from the
 * launching intent, builds the presenter, and hands the applied filter back by local broadcast.
 */
public final class EmailSearchFiltersPresenterImpl extends ContextModule {
    private final String completionKey;

    /** The filter to start from and the broadcast key to answer on. */
    public static final class FiltersArgs extends BundleArguments {
        public FiltersArgs(Intent intent) {
            super(new IntentExtrasStore(intent));
        }

        public void putArgs(SearchFilter searchFilter, String completionKey) {
            // The filter is written first and the key second, which is why getSearchFilter reads
            // index 0 and getCompletionKey reads index 1.
            putElements(searchFilter, completionKey);
        }

        public SearchFilter getSearchFilter() {
            return getElement(0);
        }

        public String getCompletionKey() {
            return getElement(1);
        }
    }

    /** The applied filter, carried by the completion broadcast. */
    public static final class FiltersResult extends BundleArguments {
        public FiltersResult(Intent intent) {
            super(new IntentExtrasStore(intent));
        }

        public void setSearchFilter(SearchFilter searchFilter) {
            putElements(searchFilter);
        }

        public SearchFilter getSearchFilter() {
            return getElement(0);
        }
    }

    public EmailSearchFiltersPresenterImpl(EmailSearchView view) {
        super(view);
        FiltersArgs args = new FiltersArgs(view.getIntent());
        this.completionKey = args.getCompletionKey();
        SearchFilter filter = args.getSearchFilter();
        // A launch without a filter starts from a new SearchFilter instead of null.
        view.setPresenter(new EmailSearchPresenter(view, this, filter != null ? filter : new SearchFilter()));
    }

    public void applySearchFilter(SearchFilter searchFilter, EmailSearchView view) {
        // Without a completion key no result is broadcast, but the screen still finishes.
        if (completionKey != null) {
            sendBroadcast(completionKey, intent -> {
                new FiltersResult(intent).setSearchFilter(searchFilter);
                return Unit.INSTANCE;
            });
        }
        finishActivity(view);
    }
}
