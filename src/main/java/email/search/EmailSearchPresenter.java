package email.search;

import I6.Intrinsics;
import I6.Lambda;
import H6.Function1;
import N5.Observable;
import T5.Function4;
import k6.BehaviorSubject;
import u6.Pair;
import u6.Triple;
import u6.Unit;
import v6.CollectionsKt;
import v6.MapsKt;
import iterable.rx.Observables;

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

/**
 * Joins search results, suggested users, the editing state and the searching flag into one view
 * update, and keeps a message-ID index of the current results for click handling.
 */
public final class EmailSearchPresenter implements SearchPresenter {
    private final BehaviorSubject<Map<String, EmailMeta>> emailsById;
    private final BehaviorSubject<Boolean> editing;
    private final EmailSearchModule module;
    private final SearchModel search;
    private final SearchView2 view;

    /**
     * Arguments arrive as emails (t1), suggested users (t2), editing (t3) and searching (t4),
     * matching the order given to combineLatest.
     */
    public static final class ResultsCombiner implements Function4 {
        @Override
        public final Object a(Object t1, Object t2, Object t3, Object t4) {
            Intrinsics.g(t1, "t1");
            Intrinsics.g(t2, "t2");
            Intrinsics.g(t3, "t3");
            Intrinsics.g(t4, "t4");
            Boolean isSearching = (Boolean) t4;
            // The searching flag is only unboxed here; it is passed on unchanged inside the pair.
            isSearching.booleanValue();
            Boolean isEditing = (Boolean) t3;
            boolean editing = isEditing.booleanValue();
            // While editing only a short preview of users and emails is shown
            List list = editing ? CollectionsKt.D0((List) t2, 3) : CollectionsKt.h();
            Iterable emails = editing ? CollectionsKt.D0((List) t1, 25) : (List) t1;
            Collection summaries = null;
            if (emails != null) {
                Collection arrayList = new ArrayList(CollectionsKt.r(emails, 10));
                Iterator it = emails.iterator();
                while (it.hasNext()) {
                    arrayList.add(new MessageSummary((EmailMeta) it.next()));
                }
                summaries = arrayList;
            }
            // The pair holds editing first and searching second; the results handler reads them
            // back in that order.
            return new Triple(list, summaries, new Pair(isEditing, isSearching));
        }
    }

    /**
     * Indexes emails by message ID, keeping the original order; a later email with a duplicate ID
     * replaces the earlier one.
     */
    static final class EmailsByIdMapper extends Lambda implements Function1 {

        public static final EmailsByIdMapper INSTANCE = new EmailsByIdMapper();

        EmailsByIdMapper() {
            super(1);
        }

        public final Map<String, EmailMeta> invoke(List<EmailMeta> emails) {
            Intrinsics.f(emails, "emails");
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
        Intrinsics.f(view2, "view");
        Intrinsics.f(module, "module");
        this.view = view2;
        this.module = module;
        this.search = new SearchModel(this);
        // Starts empty so clicks before the first results find nothing and are ignored.
        BehaviorSubject<Map<String, EmailMeta>> emailsByIdSubject = BehaviorSubject.H0(MapsKt.h());
        Intrinsics.e(emailsByIdSubject, "createDefault(...)");
        this.emailsById = emailsByIdSubject;
        // Editing starts true, so the first results are shown in the short preview form until the
        // view reports otherwise.
        BehaviorSubject<Boolean> editingSubject = BehaviorSubject.H0(Boolean.TRUE);
        Intrinsics.e(editingSubject, "createDefault(...)");
        this.editing = editingSubject;
        Observables observables = Observables.a;
        Observable results = Observable.m(this.search.emailsObservable(), this.search.suggestedUsersObservable(), this.editing, this.search.searchingObservable(), new ResultsCombiner());
        Intrinsics.b(results, "Observable.combineLatest…nction(t1, t2, t3, t4) })");
        Observable boundResults = results.r(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class ResultsHandler extends Lambda implements Function1 {
            ResultsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Triple) obj);
                return Unit.a;
            }

            public final void invoke(Triple triple) {
                // Results are shown only once query, date and filter all have values; otherwise
                // this update is dropped.
                String str = (String) EmailSearchPresenter.this.search.querySubject().I0();
                if (str == null) {
                    return;
                }
                Date date = (Date) EmailSearchPresenter.this.search.dateSubject().I0();
                if (date == null) {
                    return;
                }
                EmailSearchManager.SearchFilter searchFilter = (EmailSearchManager.SearchFilter) EmailSearchPresenter.this.search.filterSubject().I0();
                if (searchFilter == null) {
                    return;
                }
                List suggestedUsers = (List) triple.d();
                List emails = (List) triple.e();
                // Missing summaries are shown as an empty list rather than passed on as null.
                EmailSearchPresenter.this.getActivity().showResults(suggestedUsers, emails == null ? CollectionsKt.h() : emails, (Boolean) ((Pair) triple.f()).c(), str, date, searchFilter, (Boolean) ((Pair) triple.f()).d());
            }
        }
        final Function1 resultsHandler = new ResultsHandler();
        boundResults.p0(obj -> resultsHandler.invoke(obj));
        Observable emailsObservable = this.search.emailsObservable();
        final EmailsByIdMapper emailsByIdMapper = EmailsByIdMapper.INSTANCE;
        Observable boundEmailsById = emailsObservable.W(obj -> emailsByIdMapper.invoke(obj)).r(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class EmailsByIdStore extends Lambda implements Function1 {
            EmailsByIdStore() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Map<String, EmailMeta>) obj);
                return Unit.a;
            }

            public final void invoke(Map<String, EmailMeta> map) {
                EmailSearchPresenter.this.emailsById.e(map);
            }
        }
        final Function1 emailsByIdStore = new EmailsByIdStore();
        boundEmailsById.p0(obj -> emailsByIdStore.invoke(obj));
    }

    /**
     * Both streams come from the view and are bound to the presenter's lifecycle.
     */
    public final void bindStreams(Observable query, Observable isEditing) {
        Intrinsics.f(query, "query");
        Intrinsics.f(isEditing, "isEditing");
        Observable boundEditing = isEditing.r(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class EditingForwarder extends Lambda implements Function1 {
            EditingForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.a;
            }

            public final void invoke(Boolean bool) {
                EmailSearchPresenter.this.editing.e(bool);
            }
        }
        final Function1 editingForwarder = new EditingForwarder();
        boundEditing.p0(obj -> editingForwarder.invoke(obj));
        final class SubmissionHandler extends Lambda implements Function1 {
            SubmissionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((QuerySearchView.QueryEvent) obj);
                return Unit.a;
            }

            public final void invoke(QuerySearchView.QueryEvent queryEvent) {
                // Only a submitted query is echoed back to the view; typing updates the search
                // query but not the shown query.
                if (queryEvent.getQueryType() != QuerySearchView.QueryType.SUBMISSION) {
                    return;
                }
                EmailSearchPresenter.this.getActivity().showQuery(queryEvent.getQueryText());
            }
        }
        final Function1 submissionHandler = new SubmissionHandler();
        // Every query event, submitted or not, updates the search query after the submission
        // check.
        Observable boundQuery = query.F(obj -> submissionHandler.invoke(obj)).r(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(this, null, 1, null));
        final class QueryForwarder extends Lambda implements Function1 {
            QueryForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((QuerySearchView.QueryEvent) obj);
                return Unit.a;
            }

            public final void invoke(QuerySearchView.QueryEvent queryEvent) {
                EmailSearchPresenter.this.search.querySubject().e(queryEvent.getQueryText());
            }
        }
        final Function1 queryForwarder = new QueryForwarder();
        boundQuery.p0(obj -> queryForwarder.invoke(obj));
    }

    @Override
    public A5.a_2 bindLifecycle(B5.a_2 event) {
        return SearchPresenter.EventHandling.handle(this, event);
    }

    @Override
    public SearchView2 getActivity() {
        return this.view;
    }

    public final void onDestroy() {
        this.search.close();
    }

    /**
     * Maps the clicked summary back to its full email by message ID; a click on an email no longer
     * in the latest results, or whose mailbox cannot be found, is ignored.
     */
    public final void onEmailClicked(MessageSummary presentedEmail) {
        EmailMeta emailMeta;
        Intrinsics.f(presentedEmail, "presentedEmail");
        Map<String, EmailMeta> byId = this.emailsById.I0();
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
        this.module.resume();
    }

    public final void setFilter(EmailSearchManager.SearchFilter searchFilter) {
        Intrinsics.f(searchFilter, "searchFilter");
        this.search.filterSubject().e(searchFilter);
    }

    public final void setScope(EmailSearchManager.Scope scope) {
        Intrinsics.f(scope, "scope");
        this.search.scopeSubject().e(scope);
    }

    public final void submitQuery(String query) {
        Intrinsics.f(query, "query");
        getActivity().showQuery(query);
    }

    public final void submitRecipient(Recipient user) {
        Intrinsics.f(user, "user");
        getActivity().showQuery(user.getEmail());
    }

    /**
     * Despite its name this opens the filters screen with the current filter; it does nothing if
     * no filter is set.
     */
    public final void submitSearch() {
        EmailSearchManager.SearchFilter searchFilter = (EmailSearchManager.SearchFilter) this.search.filterSubject().I0();
        if (searchFilter == null) {
            return;
        }
        this.module.openSearchFilters(searchFilter);
    }
}
