/*
 * Abstract search screen that the presenter drives. It is bound to a presenter, shows a query
 * text, and renders results along with the query, date, filter, editing and searching state.
 */
package email.search;

import com.mitanex.mitanex.model.managers.EmailSearchManager;
import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.Date;
import java.util.List;

public abstract class SearchView2 extends HomeUpActivity {
    public abstract void bindPresenter(EmailSearchPresenter presenter);

    public abstract void showQuery(String query);

    public abstract void showResults(List<com.mitanex.mitanex.model.Recipient> suggestedUsers, List<email.thread.data.MessageSummary> emails, boolean isEditing, String query, Date date, EmailSearchManager.SearchFilter filter, boolean isSearching);

    public SearchView2() {
        super(true);
    }
}
