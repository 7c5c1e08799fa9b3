/*
 * A RecipientItem that FlexibleAdapter can expand to show a list of sub-items beneath its row. It
 * passes every collaborator to RecipientItem and keeps only the sub-item list and an expanded
 * flag. The adapter reads and writes that flag through isExpanded and setExpanded. The row's
 * expand button reads it through isExpanded2 to pick its icon after toggling.
 */
package app.compose;

import com.mitanex.mitanex.model.RecipientType;

import java.util.List;

import eu.davidea.flexibleadapter.items.IExpandable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableRecipientItem extends RecipientItem implements IExpandable {
     private boolean expanded;
     private final List subItems;

    public ExpandableRecipientItem(RecipientType recipientType, io.reactivex.Observable contacts, Function2 onAddRecipient, Function2 onRemoveRecipient, Function0 permissionHandler, List recipientSubItems, com.trello.rxlifecycle3.components.support.RxAppCompatActivity rxActivity) {
        super(recipientType, contacts, onAddRecipient, onRemoveRecipient, permissionHandler, rxActivity);
        Intrinsics.checkNotNullParameter(recipientType, "recipientType");
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(onAddRecipient, "onAddRecipient");
        Intrinsics.checkNotNullParameter(onRemoveRecipient, "onRemoveRecipient");
        Intrinsics.checkNotNullParameter(permissionHandler, "permissionHandler");
        Intrinsics.checkNotNullParameter(recipientSubItems, "recipientSubItems");
        Intrinsics.checkNotNullParameter(rxActivity, "rxActivity");
        this.subItems = recipientSubItems;
    }

    public final boolean isExpanded2() {
        return this.expanded;
    }

    public int getExpansionLevel() {
        // Level 0 marks this as a top-level expandable rather than one nested inside another.
        return 0;
    }

    public List getSubItems() {
        // Returns a copy, so changes to the returned list do not touch the stored sub-items.
        return kotlin.collections.CollectionsKt.toList(this.subItems);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }
}
