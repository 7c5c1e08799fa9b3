/*
 * Shows one approval request as a sectioned FlexibleAdapter row and reuses TitleSubtextItem's
 * holder and layout: the requester is the title, and status and date share the subtext.
 */
package approvallistitems;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.mitanex.mitanex.module.HeaderItem;
import com.mitanex.mitanex.module.TitleSubtextItem;
import java.util.List;

/** A row of the approvals list: who asks, and the request's status and date. */
public final class ApprovalItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    private final String requester;
    private final String status;
    private final String date;

    public ApprovalItem(HeaderItem header, String requester, String status, String date) {
        super(header);
        this.requester = requester;
        this.status = status;
        this.date = date;
    }

    /** The same row view as TitleSubtextItem, so the two share a view type. */
    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        // Status is left out, so a row whose status changes still matches its old self by
        // requester and date.
        return other instanceof ApprovalItem && ((ApprovalItem) other).requester.equals(requester)
                && ((ApprovalItem) other).date.equals(date);
    }

    @Override
    public int hashCode() {
        // Hashing by requester alone stays consistent with equals, since equal rows always share a
        // requester.
        return requester.hashCode();
    }

    @Override
    public TitleSubtextItem.TitleSubtextHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        // The view passed in is used only for its Context; a fresh TitleSubtextLayout becomes the
        // holder's view.
        return new TitleSubtextItem.TitleSubtextHolder(new TitleSubtextItem.TitleSubtextLayout(view.getContext()), adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        TitleSubtextItem.TitleSubtextLayout layout = ((TitleSubtextItem.TitleSubtextHolder) holder).getLayout();
        layout.getTitleTextView().setText(requester);
        // Status Pending and date today give the subtext Pending · today.
        layout.getSubtextTextView().setText(status + " · " + date);
    }
}
