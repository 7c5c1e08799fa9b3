/*
 * onCreateView reads the mailbox from the arguments, builds the list, wires the tap, swipe and
 * scroll listeners, shows a loading row and then creates EmailListPresenterImpl and starts its
 * first reload. The presenter answers through showEmails, stopRefreshing and clearEmails, which
 * update rows or refreshing and redraw through render. The adapter therefore always holds the
 * thread rows followed by at most one loading row. Row taps, swipes and end-of-list scrolls go
 * back to the presenter by position, and onDestroy closes it.
 */
package app.emails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import email.thread.data.MessageSummary
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable

/**
 * The thread list of one mailbox (the mailbox comes in MailboxNavigator.MailboxArgs): one row per
 * thread as the presenter gives them, a loading row while a reload runs; a tap opens the thread,
 * a swipe deletes it, scrolling past the end loads more.
 */
class MailboxFragment : RxFragment(), EmailListView {

    private var presenter: EmailListPresenterImpl? = null
    private val adapter = FlexibleAdapter<IFlexible<*>>(mutableListOf())
    private var rows: List<EmailRowItem> = emptyList()
    private var refreshing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mailbox = MailboxNavigator.MailboxArgs(requireArguments()).mailbox
        val list = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = SmoothScrollLinearLayoutManager(requireContext())
            adapter = this@MailboxFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Loads more only on a downward scroll (dy > 0), once the list cannot scroll
                    // further down and no refresh is running; an upward scroll never triggers it.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && !refreshing) presenter?.loadMore()
                }
            })
        }
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            presenter?.openEmail(position)
            true
        })
        adapter.addListener(object : FlexibleAdapter.OnItemSwipeListener {
            override fun onItemSwipe(position: Int, direction: Int) {
                presenter?.deleteEmailAt(position)
            }

            override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}
        })
        adapter.setSwipeEnabled(true)
        // Set before the first render so the empty list shows just the loading row until the
        // presenter reports back.
        refreshing = true
        render()
        presenter = EmailListPresenterImpl(this, MailboxNavigator(requireActivity(), mailbox), mailbox).also { it.reload() }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.close()
    }

    override fun showEmails(emails: List<*>) {
        // Each element is cast to MessageSummary, so any other element type fails here with
        // ClassCastException.
        rows = emails.map { EmailRowItem(it as MessageSummary) }
        render()
    }

    override fun stopRefreshing() {
        refreshing = false
        render()
    }

    /**
     * Leaves refreshing alone, so a loading row already shown stays after the rows are cleared.
     */
    override fun clearEmails() {
        rows = emptyList()
        render()
    }

    override fun lifecycleEvents(): Observable<FragmentEvent> = lifecycle()

    private fun render() {
        val items = mutableListOf<IFlexible<*>>()
        items.addAll(rows)
        if (refreshing) items.add(LoadingRowItem())
        // Each render hands the adapter a freshly built list: rows first, then the loading row if
        // one is due.
        adapter.updateDataSet(items)
    }
}
