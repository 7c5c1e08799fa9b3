/*
 * Builds an email search screen entirely in code: scope tabs at the top, a results bar at the
 * bottom with a count and a filter button, a list between them, and a centred empty-state message
 * and progress spinner. The activity and its presenter talk both ways. The presenter pushes state
 * in through showQuery and showResults. User actions go back to it: tab selection, the filter
 * button, list item taps, and the search view's query and focus streams. onCreate builds the views
 * and then constructs EmailSearchModule. onCreateOptionsMenu creates the search view and hands its
 * streams over, and lifecycle callbacks are forwarded after that.
 */
package com.mitanex.mitanex.module.email.search

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mitanex.mitanex.R
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.managers.EmailSearchManager
import com.mitanex.mitanex.module.QuerySearchView
import app.util.createBodyView
import app.util.createCaptionView
import app.util.capitalizeWords as formatLabel
import app.util.getBorderColor
import app.util.getLightGrayColor
import app.util.getMutedColor
import app.util.getPrimaryColor
import app.util.getTextMutedColor
import app.util.dpToPx
import app.util.setPrimaryBackground
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import email.search.EmailSearchModule
import email.search.EmailSearchPresenter
import email.search.SearchView2
import email.search.items.DateItem
import email.search.items.QueryItem
import email.search.items.UserItem
import email.thread.data.MessageSummary
import app.emails.EmailRowItem
import java.util.Date

class EmailSearchActivity : SearchView2() {

    /**
     * Created only in onCreateOptionsMenu, so showQuery does nothing until the menu exists.
     */
    private var searchView: QuerySearchView? = null
    /**
     * One adapter instance serves for the activity's life; it starts empty, is attached to the
     * list in onCreate, and each showResults call replaces its whole data set.
     */
    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())
    /**
     * Null until bindPresenter runs; every presenter call goes through a safe call, so any action
     * before binding is silently dropped.
     */
    private var presenter: EmailSearchPresenter? = null

    /**
     * Read once when the activity object is constructed and shown in the empty-state prompt, for
     * example "Search in " followed by the address.
     */
    private val userEmail = LocalUser.instance().email

    /**
     * These views are assigned in onCreate; until then the safe calls in showResults leave them
     * untouched.
     */
    private var tabLayout: TabLayout? = null
    private var resultsBar: FrameLayout? = null
    private var resultsCountText: TextView? = null
    private var progressBar: ProgressBar? = null

    private var emptyView: LinearLayout? = null
    private var emptyViewImage: ImageView? = null
    private var emptyViewText: TextView? = null

    /**
     * The clicked view is ignored; any click on the filter button asks the presenter to submit the
     * current search.
     */
    private fun onFilterClick(it: View) {
        getPresenter()?.submitSearch()
    }

    /**
     * Called from the adapter's item-click listener. It dispatches on item type: an email row
     * opens the email, a user row submits that recipient, and a query row submits its text.
     * DateItem and any other type do nothing, and the click is always reported as handled.
     */
    private fun onItemLongClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position)

        if (item is EmailRowItem)
            getPresenter()?.onEmailClicked(item.presentedEmail)
        else if (item is UserItem)
            getPresenter()?.submitRecipient(item.recipient)
        else if (item is QueryItem)
            getPresenter()?.submitQuery(item.query)

        return true
    }

    override fun showQuery(query: String) {
        // Passing false as the second argument replaces the text without requesting a submit;
        // clearing focus afterwards ends editing of the field.
        searchView?.setQuery(query, false)
        searchView?.clearFocus()
    }

    override fun bindPresenter(presenter: EmailSearchPresenter) {
        this.presenter = presenter
    }

    override fun showResults(
            users: List<Recipient>,
            emails: List<MessageSummary>,
            isEditing: Boolean,
            query: String,
            date: Date,
            searchFilter: EmailSearchManager.SearchFilter,
            isSearching: Boolean
    ) {
        // Tabs are hidden while the query is being edited, and the spinner shows only while a
        // search runs.
        tabLayout?.visibility = if (isEditing) View.GONE else View.VISIBLE
        progressBar?.visibility = if (isSearching) View.VISIBLE else View.GONE
        // The results bar appears only when neither editing nor searching, so the count never
        // shows for a stale or pending list.
        if (isEditing || isSearching) {
            resultsBar?.visibility = View.GONE
        } else {
            resultsBar?.visibility = View.VISIBLE
            // The title depends only on whether the filter is the default; for example, a
            // non-default filter with 3 emails gives "Filtered Results (3)".
            val resultsTitle = if (searchFilter.isDefault) {
                "All Results"
            } else {
                "Filtered Results"
            }
            resultsCountText?.text = "$resultsTitle (${emails.size})"
        }

        val painEmails = emails.map { EmailRowItem(it) }

        // Users come first, then emails; the cast gives both lists the same element type so
        // flatten can join them into one mutable list.
        val allItems = listOf(
                users.map { UserItem(it) as eu.davidea.flexibleadapter.items.IFlexible<*> },
                painEmails
        ).flatten().toMutableList()

        // A QueryItem is added only while editing a non-empty query, and a DateItem only when not
        // editing and emails exist; the isEditing tests exclude each other, so at most one
        // trailing item is appended.
        if (isEditing && !isSearching && query.isNotEmpty()) {
            allItems.add(QueryItem(query))
        }

        if (!isEditing && !isSearching && emails.isNotEmpty()) {
            allItems.add(DateItem(date))
        }

        // The first branch is the prompt for an empty query while editing. The second is "no
        // results", which also shows while a search is still running if the email list is empty.
        // Otherwise the overlay is hidden.
        if (isEditing && !isSearching && query.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            emptyViewImage?.setImageResource(R.drawable.ic_search)
            emptyViewText?.text = "Search in $userEmail"
        } else if (!isEditing && emails.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            emptyViewImage?.setImageResource(R.drawable.ic_no_results)
            emptyViewText?.text = "No matching results found"
        } else {
            emptyView?.visibility = View.GONE
        }

        // Replaces the adapter's contents with the list assembled above.
        adapter.updateDataSet(allItems)
    }

    fun getPresenter(): EmailSearchPresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = ""

        val relativeLayout = RelativeLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // --- Tabs (Scopes) ---
        tabLayout = TabLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            setSelectedTabIndicatorColor(getPrimaryColor(this@EmailSearchActivity))
            setTabTextColors(getMutedColor(this@EmailSearchActivity), getPrimaryColor(this@EmailSearchActivity))
            setBackgroundColor(Color.WHITE)

            // One tab per Scope value, in the enum's order; the tag keeps the enum itself so the
            // listener can recover it without parsing the label.
            EmailSearchManager.Scope.values().forEach {
                addTab(newTab().apply {
                    text = formatLabel(it.toString())
                    tag = it
                })
            }

            // The listener is registered after the tabs are added, so the first tab being selected
            // automatically during addTab does not reach the presenter.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab whose tag is not a Scope is ignored.
                    val scope = tab?.tag as? EmailSearchManager.Scope ?: return
                    getPresenter()?.setScope(scope)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Generated ids let the list's RelativeLayout rules refer to the tabs and the results
            // bar.
            id = View.generateViewId()
            relativeLayout.addView(this)
        }

        // --- Bottom Bar (Summary + Filter) ---
        resultsBar = FrameLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            setBackgroundColor(getBorderColor(this@EmailSearchActivity))
            setPadding(15.dpToPx(this@EmailSearchActivity), 0, 15.dpToPx(this@EmailSearchActivity), 0)
            id = View.generateViewId()
            relativeLayout.addView(this)
        }

        // The count text sits centred in the bar while the filter button is pinned to the left
        // edge of the same FrameLayout.
        resultsCountText = createCaptionView(this).apply {
            setTextColor(getTextMutedColor(this@EmailSearchActivity))
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            )
            id = View.generateViewId()
            resultsBar?.addView(this)
        }

        ImageButton(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT
            )
            id = View.generateViewId()
            setImageResource(R.drawable.round_filter_list_24)
            setPrimaryBackground(this@EmailSearchActivity)
            setOnClickListener(::onFilterClick)
            resultsBar?.addView(this)
        }

        // --- RecyclerView (Content List) ---
        val recyclerView = RecyclerView(this).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Both views were assigned earlier in this method, so the non-null assertions
                // hold, and the list fills the space between tabs and bar.
                addRule(RelativeLayout.BELOW, tabLayout!!.id)
                addRule(RelativeLayout.ABOVE, resultsBar!!.id)
            }

            layoutManager = SmoothScrollLinearLayoutManager(this@EmailSearchActivity)
            adapter = this@EmailSearchActivity.adapter
            id = View.generateViewId()

            // Adds 1-pixel light grey dividers between rows, including one after the last row.
            addItemDecoration(
                    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this@EmailSearchActivity)
                            .showLastDivider()
                            .size(1)
                            .color(getLightGrayColor(this@EmailSearchActivity))
                            .build()
            )

            relativeLayout.addView(this)
        }

        // --- Empty View ---
        emptyView = LinearLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL

            relativeLayout.addView(this)
        }

        emptyViewImage = ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            emptyView?.addView(this)
        }

        emptyViewText = createBodyView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            emptyView?.addView(this)
        }

        // --- Progress ---
        progressBar = ProgressBar(this).apply {
            isIndeterminate = true
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Both rules apply: the spinner is placed below the list and centred in the
                // parent.
                addRule(RelativeLayout.BELOW, recyclerView.id)
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            val pad = 20.dpToPx(this@EmailSearchActivity)
            setPadding(pad, pad, pad, pad)
            relativeLayout.addView(this)
        }

        // Every item click is routed through onItemLongClick, which returns true for all
        // positions.
        adapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { view, position ->
            onItemLongClick(view, position)
        })

        // The content view is set only after the full hierarchy has been built.
        setContentView(relativeLayout)

        // The module is constructed last, once every view it might drive already exists.
        EmailSearchModule(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The search view is expanded immediately and takes focus from touch, so the screen opens
        // ready for typing.
        searchView = QuerySearchView(this).apply {
            isFocusable = true
            isIconified = true
            queryHint = "Search"
            requestFocusFromTouch()
            onActionViewExpanded()
        };

        // A single menu item (group 0, id 0, order 0) carries the search view and is always shown
        // in the action bar.
        menu.add(0, 0, 0, "Search").apply {
            actionView = searchView
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        // If no presenter is bound by now, the query and focus streams are never connected; the
        // assertion holds because searchView was just assigned.
        getPresenter()?.bindStreams(searchView!!.queryEvents, searchView!!.focusEvents)
        return true
    }

    /**
     * The presenter is notified after the activity's own teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super.onResume, so the presenter sees an already resumed activity.
        getPresenter()?.onResume()
    }
}
