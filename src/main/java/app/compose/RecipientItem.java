/*
 * Provides a recipient-entry row in a FlexibleAdapter list for one RecipientType, built around a
 * RecipientTokenView and an expand button. createViewHolder subscribes the token field to the
 * contacts stream, so each emitted list becomes a fresh ContactSuggestionAdapter. It also runs the
 * permission handler whenever the field gains focus. bindRecipients sets the type label, reports
 * token additions and removals to the add and remove callbacks together with this item's type, and
 * shows the stored recipients. setRecipients may be called before or after binding; once bound, it
 * pushes the new list straight into the last bound holder's token field. The expand button appears
 * only for an ExpandableRecipientItem.
 */
package app.compose;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.model.RecipientType;

import java.util.List;

import app.recipient.RecipientWrapper;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.ThemeBackgroundKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.ExpandableViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecipientItem extends AbstractFlexibleItem {
    private final Function2 onAddRecipient;
    private final Function2 onRemoveRecipient;
    private final Function0 permissionHandler;
    private final com.trello.rxlifecycle3.components.support.RxAppCompatActivity rxActivity;
    private final RecipientType recipientType;
    private final io.reactivex.Observable contacts;
    /**
     * Refers to the updater for the most recently bound holder. It is null until the first bind,
     * so an earlier setRecipients only stores the list.
     */
    private Function1 recipientsListener;
    /**
     * The last list given to setRecipients, replayed into the token field on every bind.
     */
    @NotNull
    private List recipients;

    public RecipientItem(@NotNull RecipientType recipientType, @NotNull io.reactivex.Observable contacts, @NotNull Function2 onAddRecipient, @NotNull Function2 onRemoveRecipient, @NotNull Function0 permissionHandler, @NotNull com.trello.rxlifecycle3.components.support.RxAppCompatActivity rxActivity) {
        Intrinsics.checkNotNullParameter(recipientType, "recipientType");
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(onAddRecipient, "onAddRecipient");
        Intrinsics.checkNotNullParameter(onRemoveRecipient, "onRemoveRecipient");
        Intrinsics.checkNotNullParameter(permissionHandler, "permissionHandler");
        Intrinsics.checkNotNullParameter(rxActivity, "rxActivity");

        this.recipientType = recipientType;
        this.contacts = contacts;
        this.onAddRecipient = onAddRecipient;
        this.onRemoveRecipient = onRemoveRecipient;
        this.permissionHandler = permissionHandler;
        this.rxActivity = rxActivity;
        // Starts with the value from kotlin.collections.CollectionsKt.emptyList() until setRecipients is called.
        this.recipients = kotlin.collections.CollectionsKt.emptyList();
    }

    @NonNull
    public RecipientHolder createViewHolder(@NonNull View view, @NonNull FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        RecipientLayout layout = new RecipientLayout(context);
        RecipientHolder holder = new RecipientHolder(layout, adapter);
        RecipientTokenView tokenField = holder.getLayout().getTokenField();
        // Each created holder gets its own subscription. It is not disposed on rebind and lasts
        // until the activity is destroyed.
        io.reactivex.Observable contactUpdates = this.contacts.compose(this.rxActivity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        Function1 binder = (Function1)(new TokenFieldBinder(tokenField, holder));
        // Every emission replaces the field's suggestion adapter with a new one over the emitted
        // list, through TokenFieldBinder.
        contactUpdates.subscribe((v) -> {invokeCallback(binder, v);});
        // The permission handler runs on every focus gain, not only the first; losing focus does
        // nothing.
        holder.getLayout().getTokenField().setOnFocusChangeListener((focusedView, hasFocus) -> {
            if (hasFocus) {
                this.permissionHandler.invoke();
            }

        });
        return holder;
    }

    public final void setRecipients(@NonNull List wrappedRecipients) {
        Intrinsics.checkNotNullParameter(wrappedRecipients, "wrappedRecipients");
        // The list is stored first, so a later bind shows it even when no holder has been bound
        // yet.
        this.recipients = wrappedRecipients;
        Function1 listener = this.recipientsListener;
        // Once a holder has been bound, its updater copies the list into that holder's token field
        // at once.
        if (listener != null) {
            listener.invoke(wrappedRecipients);
        }

    }

    public int getLayoutRes() {
        return 2131493011;
    }

    public boolean equals(@Nullable Object other) {
        if (!(other instanceof RecipientItem)) {
            return false;
        } else {
            // Items match by recipient type alone, so two items of the same type are one row to
            // the adapter whatever their callbacks or recipients.
            return this.recipientType.equals(((RecipientItem)other).recipientType);
        }
    }

    public void bindViewHolder(@NotNull FlexibleAdapter adapter, @NotNull RecyclerView.ViewHolder holder, int position, @NotNull List payloads) {
        this.bindRecipients(adapter, (RecipientHolder)holder, position, payloads);
    }

    public int getItemViewType() {
        // Uses the runtime class, so an ExpandableRecipientItem gets a different view type from a
        // plain RecipientItem and their holders are never mixed.
        Class itemClass = this.getClass();
        return itemClass.toString().hashCode();
    }

    public void bindRecipients(@NotNull FlexibleAdapter adapter, @NotNull RecipientHolder holder, int position, @NotNull List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The label is followed by a colon and two spaces, so a label "To" gives the prefix "To:
        // ".
        holder.getLayout().getTokenField().setPrefix(this.recipientType.getLabel() + ":  ", ColorResourcesKt.getColorForId2131100355(holder.getLayout().getContext()));
        // Adds this item's recipient type to each added recipient before calling onAddRecipient,
        // so a single callback can tell which row the token came from.
        class AddHandler extends Lambda implements Function1 {
            AddHandler() {
                super(1);
            }

            public final void handle(@NotNull RecipientWrapper wrappedRecipient) {
                Intrinsics.checkNotNullParameter(wrappedRecipient, "wrappedRecipient");
                RecipientItem.this.getOnAddRecipient().invoke(wrappedRecipient, RecipientItem.this.getRecipientType());
            }

            @Override
            public Object invoke(Object o) {
                handle((RecipientWrapper) o);
                return Unit.INSTANCE;
            }
        }

        // The add and remove handlers are replaced on every bind, so a recycled holder reports to
        // whichever item bound it last.
        holder.getLayout().getTokenField().setOnAdd((Function1)(new AddHandler()));
        class RemoveHandler extends Lambda implements Function1 {
            RemoveHandler() {
                super(1);
            }

            public final void handle(@NotNull RecipientWrapper wrappedRecipient) {
                Intrinsics.checkNotNullParameter(wrappedRecipient, "wrappedRecipient");
                RecipientItem.this.getOnRemoveRecipient().invoke(wrappedRecipient, RecipientItem.this.getRecipientType());
            }

            @Override
            public Object invoke(Object o) {
                handle((RecipientWrapper) o);
                return Unit.INSTANCE;
            }
        }

        holder.getLayout().getTokenField().setOnRemove((Function1)(new RemoveHandler()));
        // The listener is overwritten here, so later setRecipients calls reach only the holder
        // bound last.
        this.recipientsListener = (Function1)(new RecipientsUpdater(holder));
        // Replays the stored recipients immediately, so the newly bound field shows the current
        // list.
        recipientsListener.invoke(this.recipients);
        ImageButton expandButton = holder.getLayout().getExpandButton();
        // The button is hidden (GONE) for a plain RecipientItem and shown with a click handler for
        // an expandable one.
        if (!(this instanceof ExpandableRecipientItem)) {
            expandButton.setVisibility(8);
        } else {
            expandButton.setVisibility(0);
            expandButton.setOnClickListener((v) -> {
                holder.toggleExpansion();
                // The icon is chosen after the toggle, so it reflects the expansion state the
                // toggle produced.
                expandButton.setImageResource(((ExpandableRecipientItem)this).isExpanded2() ? 2131230861 : 2131230907);
            });
        }
    }

    @NonNull
    public final RecipientType getRecipientType() {
        return this.recipientType;
    }

    @NonNull
    public final Function2 getOnAddRecipient() {
        return this.onAddRecipient;
    }

    @NonNull
    public final Function2 getOnRemoveRecipient() {
        return this.onRemoveRecipient;
    }

    private static void invokeCallback(Function1 callback, Object value) {
        // Lets a Function1 serve as the single-argument consumer in subscribe calls.
        callback.invoke(value);
    }

    public static final class RecipientLayout extends RelativeLayout {
        private final @NonNull RecipientTokenView tokenField;
        private final @NonNull ImageButton expandButton;

        public RecipientLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            RecipientTokenView tv = new RecipientTokenView(context);
            this.tokenField = tv;
            this.expandButton = new ImageButton(context);
            int sp = DimenUtils.toPx(8, context);
            setPadding(sp, 0, sp, 0);
            setBackgroundColor(-1);
            LayoutParams ibl = new LayoutParams(DimenUtils.toPx(30, context), -1);
            ibl.addRule(11);
            ibl.addRule(15);
            expandButton.setLayoutParams(ibl);
            // The generated id is needed because the token field's layout rule below places the
            // field relative to this button by its id, so it must be set before that rule reads
            // getId.
            expandButton.setId(View.generateViewId());
            expandButton.setImageResource(2131230907);
            expandButton.setColorFilter(ColorResourcesKt.getColorForId2131100338(context), PorterDuff.Mode.SRC_IN);
            ThemeBackgroundKt.setPrimaryBackground(expandButton, context);
            addView(expandButton);
            LayoutParams tvl = new LayoutParams(-1, -2);
            tvl.addRule(0, expandButton.getId());
            tvl.addRule(9);
            // The field is at least toPx(48) pixels tall, so an empty field keeps that height.
            tv.setMinHeight(DimenUtils.toPx(48, context));
            tv.setLayoutParams(tvl);
            tv.setBackgroundColor(0);
            tv.setTextSize(15.0F);
            tv.setId(View.generateViewId());
            addView(tv);
        }

        @NonNull
        public final RecipientTokenView getTokenField() {
            return this.tokenField;
        }

        @NonNull
        public final ImageButton getExpandButton() {
            return this.expandButton;
        }
    }

    public static class RecipientHolder extends ExpandableViewHolder {
        private final RecipientLayout layout;

        // Public so the item's expand button can toggle expansion.
        @Override
        public void toggleExpansion() {
            super.toggleExpansion();
        }

        public final RecipientLayout getLayout() {
            return this.layout;
        }

        public RecipientHolder(RecipientLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }
    }
}
