/*
 * Runs text searches over email message documents in a Couchbase Lite database and publishes the
 * matching threads as EmailMeta lists. Callers push SearchParameters (query text, Scope,
 * SearchFilter) and a cutoff date into two BehaviorSubjects. initializeObservers combines them and
 * sets the searching flag at once. After a 500 ms debounce it joins messages with user documents
 * on an IO thread and delivers the results on the main thread. A QueryListener on message
 * documents re-emits the current parameters so the search reruns when messages change,
 * suggestedUsers separately matches user documents against the same text, and close disposes the
 * subscriptions and the listener.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.DataSource
import com.couchbase.lite.SelectResult
import com.couchbase.lite.Expression
import com.couchbase.lite.Function
import com.couchbase.lite.Join
import com.couchbase.lite.ArrayExpression
import com.couchbase.lite.ArrayFunction
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.EmailMeta
import com.mitanex.mitanex.model.EmailThreadFilter
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.documents.Documentable
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.documents
import com.mitanex.mitanex.model.documents.query
import java.util.Date
import io.reactivex.subjects.BehaviorSubject
import app.util.observeIo
import app.util.observeMain
import app.util.debounceMillis as debounced
import app.util.weeksAgo

/**
 * Manages email search queries.
 */
class EmailSearchManager {

    /**
     * Where the search should be conducted against the query text.
     */
    enum class Scope {
        ALL, FROM, TO;

        /**
         * Builds the ON condition that pairs messages with user documents. The sender match is
         * user.id equal to message.senderID, and the recipient match is any element of
         * message.recipients whose userID equals user.id. ALL accepts either, so one message can
         * join to its sender and to each recipient user; FROM keeps only the sender match and TO
         * only the recipient match.
         */
        fun joinExpression(): Expression {
            var join: Expression = Expression.property("id").from("user").equalTo(Expression.property("senderID").from("message"))
            val recipientUnnestJoin: Expression = ArrayExpression.any(ArrayExpression.variable("recipient"))
                .`in`(Expression.property("recipients").from("message"))
                .satisfies(Expression.property("id").from("user").equalTo(ArrayExpression.variable("recipient.userID")))
            when (this) {
                ALL -> join = join.or(recipientUnnestJoin)
                FROM -> {}
                TO -> join = recipientUnnestJoin
            }
            return join
        }

        /**
         * The query is lowercased, wrapped in percent signs and compared with lowercased fields,
         * so matching is a case-insensitive substring test; for example "Ann" becomes "%ann%". The
         * user fields tested belong to the joined user, which is the sender or a recipient
         * depending on joinExpression. ALL also accepts a subject match, while FROM and TO match
         * on the user only.
         */
        fun whereExpression(query: String): Expression {
            val queryForMatching = Expression.string("%" + query.lowercase() + "%")
            val subjectLike: Expression = Function.lower(Expression.property("subject").from("message")).like(queryForMatching)
            var senderLike: Expression = Function.lower(Expression.property("email").from("user")).like(queryForMatching)
                .or(Function.lower(Expression.property("displayName").from("user")).like(queryForMatching))
            when (this) {
                ALL -> senderLike = subjectLike.or(senderLike)
                FROM, TO -> {}
            }
            return senderLike
        }
    }

    /**
     * One thread found in one mailbox; the same thread present in two mailboxes yields two
     * results.
     */
    data class SearchResult(val threadID: String, val mailbox: Mailbox)

    /**
     * The extra search filters.
     */
    class SearchFilter(
        val mailbox: Mailbox? = null,
        val withAttachmentsOnly: Boolean = false,
        val unreadOnly: Boolean = false
    ) : BaseModel() {
        /**
         * Mailboxes are compared by identifier only, so distinct Mailbox instances with the same
         * identifier count as equal, and two null mailboxes also match.
         */
        override fun equals(other: Any?): Boolean {
            return other is SearchFilter &&
                    other.mailbox?.identifier == mailbox?.identifier &&
                    other.withAttachmentsOnly == withAttachmentsOnly &&
                    other.unreadOnly == unreadOnly
        }

        /**
         * True only when no mailbox is chosen and both flags are off, which is the state
         * SearchFilter() starts in.
         */
        val isDefault: Boolean
            get() = mailbox == null && !withAttachmentsOnly && !unreadOnly

        fun whereExpression(): Expression {
            var whereExpression: Expression
            // A chosen mailbox limits matches to that exact mailboxID. Without one, mailbox types
            // whose ID does not resolve are dropped from the exclusion list by filterNotNull.
            if (mailbox != null) {
                whereExpression = Expression.property("mailboxID").from("message").equalTo(Expression.string(mailbox.identifier))
            } else {
                // Without a mailbox, search everywhere except drafts, deleted and outbox
                whereExpression = Expression.not(
                    Expression.property("mailboxID").from("message").`in`(
                        *listOf(
                            MailboxesManager.mailboxIDOfType(MailboxType.DRAFTS),
                            MailboxesManager.mailboxIDOfType(MailboxType.DELETED),
                            MailboxesManager.mailboxIDOfType(MailboxType.OUTBOX)
                        ).filterNotNull().map { Expression.string(it) }.toTypedArray()
                    )
                )
            }
            // Each switched-off flag contributes null and is removed by listOfNotNull. The
            // attachment condition needs a non-empty attachments array, and the unread condition
            // needs the flags array to lack the backslash-prefixed Seen flag.
            val otherQueries = listOfNotNull(
                if (withAttachmentsOnly) ArrayFunction.length(Expression.property("attachments").from("message")).greaterThan(Expression.intValue(0)) else null,
                if (unreadOnly) Expression.not(ArrayFunction.contains(Expression.property("flags").from("message"), Expression.string("\\Seen"))) else null
            )
            // Each extra condition is ANDed on, so enabling both flags narrows matches to unread
            // messages that also have attachments.
            for (query in otherQueries) {
                whereExpression = whereExpression.and(query)
            }
            return whereExpression
        }
    }

    /**
     * The parameters required to make the query.
     */
    class SearchParameters(
        val query: String,
        val scope: Scope,
        val searchFilter: SearchFilter
    ) {
        fun joinExpression(): Expression {
            return scope.joinExpression()
        }

        /**
         * Returns null for an empty query, which the search pipeline turns into an empty result
         * without querying the database. Otherwise it ANDs three parts: the message date strictly
         * after the cutoff, the scope's text match and the filter conditions.
         */
        fun whereExpressionAfterDate(date: Date): Expression? {
            if (query.isEmpty()) return null
            val whereByDate: Expression = Expression.property("date").from("message").greaterThan(Expression.date(date))
            return whereByDate
                .and(scope.whereExpression(query))
                .and(searchFilter.whereExpression())
        }
    }

    /**
     * The parameters together with the date cutoff for the query.
     */
    class QueryParameters(val searchParameters: SearchParameters, val date: Date) {
        /**
         * Equality compares query text, scope and date but not searchFilter, so two parameter sets
         * that differ only in their filter compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is QueryParameters &&
                    other.searchParameters.query == searchParameters.query &&
                    other.searchParameters.scope == searchParameters.scope &&
                    other.date == date
        }
    }

    private val database = DatabaseManager.userCouchbase()
    /**
     * Holds the two subscriptions made in initializeObservers so that close can dispose them.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * The current search parameters.
     */
    val searchParameters = BehaviorSubject.createDefault(
        SearchParameters(
            "",
            Scope.ALL,
            SearchFilter()
        )
    )

    /**
     * The date after which to search emails.
     */
    val date = BehaviorSubject.createDefault(weeksAgo(4))

    /**
     * The loaded emails.
     */
    private val emailsSubject = BehaviorSubject.createDefault(emptyList<EmailMeta>())

    /**
     * Are we currently searching for messages?
     */
    private val isSearchingSubject = BehaviorSubject.createDefault(false)

    /**
     * Listener for new messages.
     */
    private val queryListener = QueryListener(queryGenerator =
    {
        database.query(
            SelectResult.all(),
            documentableClass = EmailMessageDocument::class
        )
    }, { _ -> searchParameters.value?.let { searchParameters.onNext(it) } })

    /**
     * The currently suggested users for recipient search.
     */
    val suggestedUsers: Observable<List<Recipient>> = searchParameters.flatMap { searchParameters ->
        if (searchParameters.query.isEmpty()) return@flatMap Observable.just(emptyList<Recipient>())
        // Uses the same lowercase %query% pattern as Scope.whereExpression, but against
        // unqualified user fields because this query has no join.
        val queryForMatching =
            Expression.string("%" + searchParameters.query.lowercase() + "%")
        // A user is suggested when its email, displayName or externalEmail contains the text.
        val queryUsers =
            Function.lower(Expression.property("email")).like(
                queryForMatching
            ).or(
                Function.lower(Expression.property("displayName")).like(
                    queryForMatching
                )
            ).or(
                Function.lower(Expression.property("externalEmail")).like(
                    queryForMatching
                )
            )
        // The lookup runs synchronously inside flatMap, on whichever thread emitted the
        // parameters. Each new parameter value triggers a fresh lookup for each subscriber.
        val obsInitial: Iterable<UserDocument> = database.documents(UserDocument::class, whereExpression = queryUsers)
        // Each match is wrapped as a Recipient, and one list is emitted per parameter change.
        Observable.just(obsInitial.map { Recipient(it) }) }

    /**
     * Property initializers and init blocks run in textual order, so the subjects above already
     * exist when the observers subscribe to them.
     */
    init {
        initializeObservers()
    }

    /**
     * Runs the search whenever the search parameters or the date change.
     */
    private fun initializeObservers() {
        // Emits a new QueryParameters whenever either subject emits. Because both are
        // BehaviorSubjects with defaults, the first pair arrives as soon as something subscribes.
        val queryParametersObservable =
            io.reactivex.rxkotlin.Observables.combineLatest(searchParameters, date) { params, date ->
                QueryParameters(
                    params,
                    date
                )
            }
        // This subscription has no debounce, so the searching flag turns true on every change at
        // once, before the delayed search below produces anything.
        disposables.add(
            queryParametersObservable.subscribe {
                isSearchingSubject.onNext(true)
            }
        )
        // Wait for the parameters to settle before actually running the search
        val obs = queryParametersObservable
            .debounced(500)
            .observeIo()
        // Run the search against the parameters
        val messagesQuery = obs
            .map { queryParameters ->
                val searchParameters = queryParameters.searchParameters
                // Transform parameters into a query for Couchbase
                val whereExpression =
                    searchParameters.whereExpressionAfterDate(queryParameters.date)
                        ?: return@map emptyList<SearchResult>()
                // Message documents are inner-joined with user documents on the scope's condition,
                // with both sides restricted by their type field. Grouping by thread and mailbox
                // collapses the several messages and joined users of one thread in one mailbox
                // into a single row.
                val queryMessage =
                    QueryBuilder.select(
                        SelectResult.expression(Expression.property("threadID").from("message")),
                        SelectResult.expression(Expression.property("mailboxID").from("message"))
                    ).from(
                        DataSource.database(database).`as`("message")
                    ).join(
                        Join.innerJoin(
                            DataSource.database(database).`as`("user")
                        ).on(searchParameters.joinExpression())
                    ).where(
                        Expression.property("type")
                            .from("message").equalTo(Expression.string(Documentable.typeString(EmailMessageDocument::class)))
                            .and(
                                Expression.property("type").from("user")
                                    .equalTo(Expression.string(Documentable.typeString(UserDocument::class)))
                            ).and(whereExpression)
                    ).groupBy(
                        Expression.property("threadID").from("message"),
                        Expression.property("mailboxID").from("message")
                    ).orderBy(
                        Ordering.expression(Expression.property("date").from("message")).ascending()
                    ).execute()
                val search = queryMessage.map { result ->
                    Pair(
                        result.getString("threadID")!!,
                        result.getString("mailboxID")!!
                    )
                }
                // Mailboxes are looked up once per distinct ID rather than once per row. For
                // example, rows (t1, A), (t1, B) and (t2, A) give IDs [A, B], so there are two
                // lookups.
                val ids = search.map { it.second }.distinct()
                // IDs that MailboxesManager cannot resolve are dropped here, and the rows that use
                // them are dropped in the next step.
                val boxes = ids.mapNotNull {
                    MailboxesManager.mailboxForID(
                        it
                    )
                }
                val boxesByID =
                    boxes.associateBy { it.identifier }
                // Keeps the date order of the rows. If A resolves and B does not, the example
                // above yields results for (t1, A) and (t2, A).
                val query = search.mapNotNull {
                    boxesByID[it.second]?.let { mailbox ->
                        SearchResult(
                            it.first,
                            mailbox
                        )
                    }
                }
                query
            }
            // The searching flag and the results below reach the screen, on the main thread.
            .observeMain()
            .distinctUntilChanged({ results1, results2 ->
                // A thread found in another mailbox is another result (its row and the mailbox it opens in).
                val s1 = results1.map { it.threadID to it.mailbox.identifier }
                // Two lists count as equal only if they hold the same (threadID, mailboxID) pairs
                // in the same order.
                val s2 = results2.map { it.threadID to it.mailbox.identifier }
                val equal = s1 == s2
                // An unchanged result is swallowed here and never reaches the subscriber below.
                // The searching flag set by the parameter change is therefore cleared in the
                // comparator, or it would stay true.
                if (equal) {
                    isSearchingSubject.onNext(false)
                }
                equal })
            .map { results ->
                results.mapNotNull {
                    // Threads for which EmailMeta.create returns null are left out of the
                    // published list.
                    EmailMeta.create(
                        it.threadID,
                        EmailThreadFilter.All(),
                        it.mailbox
                    )
                }
            }
        disposables.add(
            messagesQuery
                .subscribe {
                    // The flag is cleared just before the new list is pushed.
                    isSearchingSubject.onNext(false)
                    emailsSubject.onNext(it)
                }
        )
    }

    /**
     * The email messages for the search results.
     */
    fun getEmails(): Observable<List<EmailMeta>> = emailsSubject

    /**
     * Are we currently searching for matches?
     */
    fun isSearching(): Observable<Boolean> {
        // Returns the subject itself, so a new observer receives the current flag at once;
        // getEmails above does the same with the result list.
        return isSearchingSubject
    }

    /**
     * Close all queries and listeners.
     */
    fun close() {
        // Stops the searching and results subscriptions, while the subjects keep their last
        // values. suggestedUsers is not disposed here; each of its subscribers holds its own
        // subscription.
        disposables.forEach { it.dispose() }
        // Closes the change listener, so message changes no longer re-emit the search parameters.
        queryListener.close()
    }

    companion object {
        /**
         * These hold the same alias strings that the queries in this class write out as literals.
         */
        const val messageQueryAlias = "message"
        const val userQueryAlias = "user"
    }
}
