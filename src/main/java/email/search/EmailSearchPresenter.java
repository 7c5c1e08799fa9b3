/*
 * Drives the email search screen by merging the search model's results with the editing state and
 * pushing them to the view. Four streams (emails, suggested users, editing and searching) are
 * joined with combineLatest, trimmed by ResultsCombiner, and rendered together with the current
 * query, date and filter. A second subscription keeps a message-ID map of the latest emails, so a
 * tapped summary can be resolved back to its full email for the module to open. bindStreams
 * connects the view's query and editing streams. Query events, setFilter and setScope feed the
 * model's subjects, and each change there yields new search parameters.
 */
package email.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.functions.Function4;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import io.reactivex.rxkotlin.Observables;

import email.thread.data.MessageSummary;

import com.mitanex.mitanex.model.EmailMeta;
import com.mitanex.mitanex.model.Mailbox;
import com.mitanex.mitanex.model.Recipient;
import com.mitanex.mitanex.model.managers.EmailSearchManager;
import com.mitanex.mitanex.model.managers.MailboxesManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;
import com.mitanex.mitanex.module.QuerySearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmailSearchPresenter implements SearchPresenter {
    /**
     * Holds the latest emails keyed by message ID. It starts as an empty map, so a click that
     * comes before the first result set does nothing.
     */
    private final BehaviorSubject<Map<String, EmailMeta>> emailsById;
    /**
     * Tracks whether the user is editing the query. It starts as true and is updated from the
     * view's stream in bindStreams.
     */
    private final BehaviorSubject<Boolean> editing;
    private final EmailSearchModule module;
    private final SearchModel search;
    private final SearchView2 view;

    /**
     * Shapes one combined emission into the Triple that ResultsHandler renders: suggested users,
     * message summaries, and a Pair holding the editing and searching flags.
     */
    public static final class ResultsCombiner implements Function4 {
        @Override
        public final Object apply(Object t1, Object t2, Object t3, Object t4) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            Intrinsics.checkParameterIsNotNull(t3, "t3");
            Intrinsics.checkParameterIsNotNull(t4, "t4");
            Boolean isSearching = (Boolean) t4;
            isSearching.booleanValue();
            Boolean isEditing = (Boolean) t3;
            boolean editing = isEditing.booleanValue();
            // While editing only a short preview of users and emails is shown
            List list = editing ? CollectionsKt.take((List) t2, 3) : CollectionsKt.emptyList();
            // Example: while editing, 5 suggested users and 40 emails become 3 users and 25
            // summaries. Once editing ends, the users list is empty and all 40 emails become
            // summaries.
            Iterable emails = editing ? CollectionsKt.take((List) t1, 25) : (List) t1;
            Collection summaries = null;
            if (emails != null) {
                // The list is sized to the emails' count when that count is known, or to 10
                // otherwise.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(emails, 10));
                Iterator it = emails.iterator();
                while (it.hasNext()) {
                    arrayList.add(new MessageSummary((EmailMeta) it.next()));
                }
                summaries = arrayList;
            }
            return new Triple(list, summaries, new Pair(isEditing, isSearching));
        }
    }

    /**
     * Builds a map from message ID to email in list order. If two emails share an ID, the later
     * one replaces the earlier value under the same key.
     */
    static final class EmailsByIdMapper extends Lambda implements Function1 {

        public static final EmailsByIdMapper INSTANCE = new EmailsByIdMapper();

        EmailsByIdMapper() {
            super(1);
        }

        public final Map<String, EmailMeta> invoke(List<EmailMeta> emails) {
            Intrinsics.checkNotNullParameter(emails, "emails");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (EmailMeta emailMeta : emails) {
                linkedHashMap.put(emailMeta.getMessageID(), emailMeta);
            }
            return linkedHashMap;
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((List<EmailMeta>) obj);
        }
    }

    public EmailSearchPresenter(SearchView2 view2, EmailSearchModule module) {
        Intrinsics.checkNotNullParameter(view2, "view");
        Intrinsics.checkNotNullParameter(module, "module");
        this.view = view2;
        this.module = module;
        this.search = new SearchModel(this);
        BehaviorSubject<Map<String, EmailMeta>> emailsByIdSubject = BehaviorSubject.createDefault(MapsKt.emptyMap());
        Intrinsics.checkNotNullExpressionValue(emailsByIdSubject, "createDefault(...)");
        this.emailsById = emailsByIdSubject;
        BehaviorSubject<Boolean> editingSubject = BehaviorSubject.createDefault(Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(editingSubject, "createDefault(...)");
        this.editing = editingSubject;
        Observables observables = Observables.INSTANCE;
        // combineLatest first emits only after each of the four sources has emitted once, then
        // again whenever any one of them changes. Editing is seeded with true, so that source
        // never holds the stream back.
        Observable results = Observable.combineLatest(this.search.emailsObservable(), this.search.suggestedUsersObservable(), this.editing, this.search.searchingObservable(), new ResultsCombiner());
        Intrinsics.checkExpressionValueIsNotNull(results, "Observable.combineLatest…nction(t1, t2, t3, t4) })");
        Observable boundResults = results.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class ResultsHandler extends Lambda implements Function1 {
            ResultsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Triple) obj);
                return Unit.INSTANCE;
            }

            /**
             * Renders only when query, date and filter all have a current value. If any of them is
             * missing, the update is dropped rather than shown with partial data. A null email
             * list is shown as an empty one.
             */
            public final void invoke(Triple triple) {
                String str = (String) EmailSearchPresenter.this.search.querySubject().getValue();
                if (str == null) {
                    return;
                }
                Date date = (Date) EmailSearchPresenter.this.search.dateSubject().getValue();
                if (date == null) {
                    return;
                }
                EmailSearchManager.SearchFilter searchFilter = (EmailSearchManager.SearchFilter) EmailSearchPresenter.this.search.filterSubject().getValue();
                if (searchFilter == null) {
                    return;
                }
                List suggestedUsers = (List) triple.getFirst();
                List emails = (List) triple.getSecond();
                // In the third element, the pair's first value is the editing flag and its second
                // is the searching flag, the order ResultsCombiner built it in.
                EmailSearchPresenter.this.getActivity().showResults(suggestedUsers, emails == null ? CollectionsKt.emptyList() : emails, (Boolean) ((Pair) triple.getThird()).getFirst(), str, date, searchFilter, (Boolean) ((Pair) triple.getThird()).getSecond());
            }
        }
        final Function1 resultsHandler = new ResultsHandler();
        boundResults.subscribe(obj -> resultsHandler.invoke(obj));
        Observable emailsObservable = this.search.emailsObservable();
        final EmailsByIdMapper emailsByIdMapper = EmailsByIdMapper.INSTANCE;
        // This is a separate subscription on the untrimmed email stream. Lookups in onEmailClicked
        // therefore see the full result list, not the 25-item preview shown while editing.
        Observable boundEmailsById = emailsObservable.map(obj -> emailsByIdMapper.invoke(obj)).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class EmailsByIdStore extends Lambda implements Function1 {
            EmailsByIdStore() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Map<String, EmailMeta>) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Map<String, EmailMeta> map) {
                EmailSearchPresenter.this.emailsById.onNext(map);
            }
        }
        final Function1 emailsByIdStore = new EmailsByIdStore();
        boundEmailsById.subscribe(obj -> emailsByIdStore.invoke(obj));
    }

    /**
     * Connects the view's streams. Editing values feed the editing subject, and every query event,
     * of any type, becomes the model's current query text.
     */
    public final void bindStreams(Observable query, Observable isEditing) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(isEditing, "isEditing");
        Observable boundEditing = isEditing.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class EditingForwarder extends Lambda implements Function1 {
            EditingForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                EmailSearchPresenter.this.editing.onNext(bool);
            }
        }
        final Function1 editingForwarder = new EditingForwarder();
        boundEditing.subscribe(obj -> editingForwarder.invoke(obj));
        final class SubmissionHandler extends Lambda implements Function1 {
            SubmissionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((QuerySearchView.QueryEvent) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(QuerySearchView.QueryEvent queryEvent) {
                // Only submissions make the view show the submitted text. Other query events skip
                // this step but still update the query below.
                if (queryEvent.getQueryType() != QuerySearchView.QueryType.SUBMISSION) {
                    return;
                }
                EmailSearchPresenter.this.getActivity().showQuery(queryEvent.getQueryText());
            }
        }
        final Function1 submissionHandler = new SubmissionHandler();
        // doOnNext runs before the subscriber for each event, so a submitted query is shown in the
        // view before it reaches the query subject.
        Observable boundQuery = query.doOnNext(obj -> submissionHandler.invoke(obj)).compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class QueryForwarder extends Lambda implements Function1 {
            QueryForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((QuerySearchView.QueryEvent) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(QuerySearchView.QueryEvent queryEvent) {
                // Feeds the search model's query subject, where the text is combined with scope
                // and filter into new search parameters.
                EmailSearchPresenter.this.search.querySubject().onNext(queryEvent.getQueryText());
            }
        }
        final Function1 queryForwarder = new QueryForwarder();
        boundQuery.subscribe(obj -> queryForwarder.invoke(obj));
    }

    @Override
    public com.trello.rxlifecycle3.LifecycleTransformer bindLifecycle(com.trello.rxlifecycle3.android.ActivityEvent event) {
        // Lifecycle binding is delegated to SearchPresenter.EventHandling, which binds until the
        // given activity event.
        return SearchPresenter.EventHandling.handle(this, event);
    }

    @Override
    public SearchView2 getActivity() {
        return this.view;
    }

    public final void onDestroy() {
        // Closes the search model, which in turn closes its manager.
        this.search.close();
    }

    /**
     * Resolves a tapped summary back to its full email by message ID, then finds its mailbox from
     * the email's mailbox ID. If either lookup finds nothing, the tap is ignored. Otherwise the
     * module picks the draft or thread screen.
     */
    public final void onEmailClicked(MessageSummary presentedEmail) {
        EmailMeta emailMeta;
        Intrinsics.checkNotNullParameter(presentedEmail, "presentedEmail");
        Map<String, EmailMeta> byId = this.emailsById.getValue();
        if (byId == null || (emailMeta = byId.get(presentedEmail.getMessageId())) == null) {
            return;
        }
        Mailbox mailbox = MailboxesManager.Companion.mailboxForID(emailMeta.getMessageMailboxID());
        if (mailbox == null) {
            return;
        }
        this.module.openEmail(emailMeta, mailbox);
    }

    public final void onResume() {
        // Lets the module drop any pending filters-result receiver.
        this.module.resume();
    }

    public final void setFilter(EmailSearchManager.SearchFilter searchFilter) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        // A new filter makes the search model emit new search parameters with the current query
        // and scope.
        this.search.filterSubject().onNext(searchFilter);
    }

    public final void setScope(EmailSearchManager.Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // A new scope likewise re-emits search parameters with the current query and filter.
        this.search.scopeSubject().onNext(scope);
    }

    public final void submitQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Only shows the text in the view; the query subject is not changed here.
        getActivity().showQuery(query);
    }

    public final void submitRecipient(Recipient user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // Uses the recipient's email address as the query text shown in the view.
        getActivity().showQuery(user.getEmail());
    }

    /**
     * Opens the filters screen seeded with the current filter rather than starting a search
     * itself. Nothing happens if the filter subject holds no value.
     */
    public final void submitSearch() {
        EmailSearchManager.SearchFilter searchFilter = (EmailSearchManager.SearchFilter) this.search.filterSubject().getValue();
        if (searchFilter == null) {
            return;
        }
        this.module.openSearchFilters(searchFilter);
    }
}
