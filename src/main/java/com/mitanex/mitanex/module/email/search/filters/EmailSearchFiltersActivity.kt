package com.mitanex.mitanex.module.email.search.filters

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.model.managers.EmailSearchManager
import com.mitanex.mitanex.module.HeaderItem
import com.mitanex.mitanex.module.TitleSubtextItem
import com.mitanex.mitanex.module.email.mailbox.MailboxItem
import app.ui.settings.SwitchSettingItem
import app.util.getBackgroundColor
import app.util.getLightGrayColor
import email.search2.EmailSearchPresenter as EmailSearchFiltersPresenter
import email.search2.EmailSearchFiltersPresenterImpl
import email.search2.EmailSearchView
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

class EmailSearchFiltersActivity : EmailSearchView() {

    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())
    private val applyItemId = 0
    private var presenter: EmailSearchFiltersPresenter? = null

    /**
     * Anchors the popup to the subtext of the view at adapter position 4. If that view is not laid
     * out or is not a TitleSubtextLayout, no menu is shown.
     */
    override fun setMailboxes(mailboxes: List<MailboxItem>, isCurrentlyFiltered: Boolean) {
        val clickedItem = (adapter.recyclerView.layoutManager?.findViewByPosition(4) as? TitleSubtextItem.TitleSubtextLayout)
                ?: return

        PopupMenu(this, clickedItem.getSubtextTextView()).apply {
            setOnMenuItemClickListener(::onMenuItemClick)

            // Always add an "Any Mailbox" option
            menu.add(0, -1, 0, "Any mailbox")

            // The menu item id is the mailbox's index in this list. selectMailbox receives that
            // index back.
            mailboxes.forEachIndexed { i, mailboxItem ->
                menu.add(0, i, 0, mailboxItem.name)
            }

            show()
        }
    }

    override fun setPresenter(presenter: EmailSearchFiltersPresenter) {
        this.presenter = presenter
    }

    override fun setSearchFilter(searchFilter: EmailSearchManager.SearchFilter) {
        val mailbox = searchFilter.mailbox?.let { MailboxItem(it, true) }
        val currentMailboxName = mailbox?.name ?: "Any mailbox"

        // The whole list is rebuilt on every filter change. Each switch row reports its new value
        // to the presenter.
        adapter.updateDataSet(listOf(
                SwitchSettingItem(HeaderItem(null), "Has Attachment", searchFilter.withAttachmentsOnly) {
                    withAttachmentsOnly -> presenter?.setWithAttachmentsOnly(withAttachmentsOnly as Boolean)
                },
                SwitchSettingItem(HeaderItem(null), "Unread Only", searchFilter.unreadOnly) {
                    unreadOnly -> presenter?.setUnreadOnly(unreadOnly as Boolean)
                },
                TitleSubtextItem(
                        HeaderItem("Location"),
                        "Mailbox",
                        currentMailboxName,
                ),
        ))
    }

    fun getPresenter(): EmailSearchFiltersPresenter? {
        return presenter
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Negative ids mean the "Any mailbox" entry added in setMailboxes.
        if (item.itemId < 0) {
            presenter?.clearMailboxFilter()
            return true
        }

        // The click is reported as handled even when no presenter is set.
        return presenter?.run {
            selectMailbox(item.itemId)
            true
        } ?: true
    }

    private fun onMailboxItemClick(view: View, i: Int): Boolean {
        // Only the mailbox row reacts. Returning false leaves clicks on other rows unhandled.
        if (adapter.getItem(i) !is TitleSubtextItem)
            return false

        presenter?.showMailboxes()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Advanced Search"

        adapter.addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { view, position ->
            onMailboxItemClick(view, position)
        })

        setContentView(RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )

            layoutManager = SmoothScrollLinearLayoutManager(this@EmailSearchFiltersActivity)
            adapter = this@EmailSearchFiltersActivity.adapter
            setBackgroundColor(getBackgroundColor(this@EmailSearchFiltersActivity))

            addItemDecoration(
                    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this@EmailSearchFiltersActivity)
                            .showLastDivider()
                            .size(1)
                            .color(getLightGrayColor(this@EmailSearchFiltersActivity))
                            .build()
            )
        })

        // Built after the content view is set, so the presenter can fill the adapter right away.
        EmailSearchFiltersPresenterImpl(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val filterItem = menu?.add(0, applyItemId, 0, "Apply")
        filterItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        filterItem?.setTitle("Apply")
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass gets the first chance, so its own items are not taken for Apply.
        if (super.onOptionsItemSelected(item))
            return true

        // Apply uses id 0, which could collide with any other menu item that also uses 0.
        if (item.itemId != applyItemId)
            return false

        presenter?.submitFilter()
        return true
    }
}
