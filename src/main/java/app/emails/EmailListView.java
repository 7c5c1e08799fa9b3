/*
 * Contract the mailbox list presenter uses to drive its fragment.
 */
package app.emails;

import android.app.Activity;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import java.util.List;

/**
 * The mailbox list screen as its presenter sees it: rows to show, the end of a refresh, and the
 * lifecycle its subscriptions end with.
 */
public interface EmailListView {

    /**
     * Raw List; MailboxFragment casts each element to MessageSummary.
     */
    void showEmails(List emails);

    void stopRefreshing();

    void clearEmails();

    Activity getActivity();

    Observable<FragmentEvent> lifecycleEvents();
}
