/*
 * Turns the search screen's query, scope and filter into search parameters for an
 * EmailSearchManager it creates and owns, and exposes that manager's result streams to the
 * presenter. Each input is a BehaviorSubject with a default value, so combineLatest emits ("",
 * Scope.ALL, a new SearchFilter) as soon as it is built. It emits again on every later change to
 * any input. The presenter writes the subjects, reads the manager's emails, users, date and
 * searching streams, and calls close when done.
 */
package email.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import io.reactivex.functions.Function3;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;

import com.mitanex.mitanex.model.managers.EmailSearchManager;
import com.mitanex.mitanex.module.LifecycleActivityHost;

public final class SearchModel {
    private final BehaviorSubject<EmailSearchManager.SearchFilter> filter;
    private final EmailSearchManager manager;
    private final BehaviorSubject<String> query;
    private final BehaviorSubject<EmailSearchManager.Scope> scope;

    /**
     * Packs the latest query, scope and filter, in that argument order, into one SearchParameters.
     * Example: typing "invoice" while scope and filter keep their defaults yields
     * SearchParameters("invoice", ALL, default filter).
     */
    public static final class SearchParametersCombiner implements Function3 {
        @Override
        public final Object apply(Object t1, Object t2, Object t3) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            Intrinsics.checkParameterIsNotNull(t3, "t3");
            EmailSearchManager.SearchFilter searchFilter = (EmailSearchManager.SearchFilter) t3;
            EmailSearchManager.Scope searchScope = (EmailSearchManager.Scope) t2;
            String searchQuery = (String) t1;
            return new EmailSearchManager.SearchParameters(searchQuery, searchScope, searchFilter);
        }
    }

    /**
     * The presenter is used only to bind the parameter subscription to its lifecycle.
     */
    public SearchModel(SearchPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.manager = new EmailSearchManager();
        BehaviorSubject<String> querySubject = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(querySubject, "createDefault(...)");
        this.query = querySubject;
        BehaviorSubject<EmailSearchManager.Scope> scopeSubject = BehaviorSubject.createDefault(EmailSearchManager.Scope.ALL);
        Intrinsics.checkNotNullExpressionValue(scopeSubject, "createDefault(...)");
        this.scope = scopeSubject;
        BehaviorSubject<EmailSearchManager.SearchFilter> filterSubject = BehaviorSubject.createDefault(new EmailSearchManager.SearchFilter());
        Intrinsics.checkNotNullExpressionValue(filterSubject, "createDefault(...)");
        this.filter = filterSubject;
        Observables observables = Observables.INSTANCE;
        // Any change of query, scope or filter produces new search parameters for the manager
        Observable parameters = Observable.combineLatest(querySubject, scopeSubject, filterSubject, new SearchParametersCombiner());
        Intrinsics.checkExpressionValueIsNotNull(parameters, "Observable.combineLatest…neFunction(t1, t2, t3) })");
        Observable boundParameters = parameters.compose(LifecycleActivityHost.LifecycleHostDefaults.bindLifecycleDefault(presenter, null, 1, null));
        final class ParametersForwarder extends Lambda implements Function1 {
            ParametersForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((EmailSearchManager.SearchParameters) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(EmailSearchManager.SearchParameters searchParameters) {
                // Each combined value goes straight to the manager's search-parameters subject. No
                // debouncing or de-duplication is done here.
                SearchModel.this.manager.getSearchParameters().onNext(searchParameters);
            }
        }
        final Function1 parametersForwarder = new ParametersForwarder();
        boundParameters.subscribe(obj -> parametersForwarder.invoke(obj));
    }

    public final void close() {
        // Closes the manager owned by this model.
        this.manager.close();
    }

    /**
     * The date and the result streams below come from the manager; this model itself holds only
     * query, filter and scope.
     */
    public final BehaviorSubject dateSubject() {
        return this.manager.getDate();
    }

    public final Observable emailsObservable() {
        return this.manager.getEmails();
    }

    public final BehaviorSubject filterSubject() {
        // Writing this subject changes the filter part of the next search parameters. Reading it
        // gives the latest value, which is the default filter at first.
        return this.filter;
    }

    public final BehaviorSubject querySubject() {
        return this.query;
    }

    public final BehaviorSubject scopeSubject() {
        return this.scope;
    }

    public final Observable suggestedUsersObservable() {
        return this.manager.getSuggestedUsers();
    }

    public final Observable searchingObservable() {
        return this.manager.isSearching();
    }
}
