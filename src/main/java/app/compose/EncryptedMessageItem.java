/*
 * Provides a single editable body row in a FlexibleAdapter list, with its text held in a shared
 * BehaviorSubject. On bind, the EditText is loaded from the subject's current value. Every later
 * edit is pushed back into the subject through an RxTextView subscription that ends when the
 * activity is destroyed. The item keeps one subscription at a time: each bind disposes the
 * previous one before subscribing to the newly bound field. Tapping the row, or binding with
 * autoFocus set, opens the keyboard on the text field.
 */
package app.compose;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.KeyboardUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EncryptedMessageItem extends AbstractFlexibleItem {
    /**
     * Read on bind and written on each edit; it may be null.
     */
    private final io.reactivex.subjects.BehaviorSubject message;
    private final com.trello.rxlifecycle3.components.support.RxAppCompatActivity rxActivity;
    /**
     * When true, the keyboard is opened on every bind, not only the first.
     */
    private final boolean autoFocus;
    /**
     * Tracks edits of the most recently bound EditText; it is null until the first bind and
     * replaced on each later one.
     */
    private io.reactivex.disposables.Disposable subscription;

    public static final class EncryptedMessageLayout extends FrameLayout {
        private final EditText bodyText;

        public EncryptedMessageLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            this.bodyText = new EditText(context);
            setLayoutParams(new LayoutParams(-1, -2));
            setBackgroundColor(-1);
            int padding = DimenUtils.toPx(8, context);
            setPadding(padding, 0, padding, 0);
            // Keeps the row at least toPx(90) pixels tall, so an empty body still takes up space.
            setMinimumHeight(DimenUtils.toPx(90, context));
            this.bodyText.setLayoutParams(new LayoutParams(-1, -2));
            // A transparent field lets the layout's white background show through.
            this.bodyText.setBackgroundColor(0);
            this.bodyText.setTextSize(15.0F);
            this.bodyText.setHint("Encrypted message");
            this.bodyText.setHintTextColor(ColorResourcesKt.getColorForId2131100355(context));
            this.bodyText.setInputType(180225);
            addView(this.bodyText);
        }

        public final EditText getBodyText() {
            return this.bodyText;
        }
    }

    public static final class EncryptedMessageHolder extends FlexibleViewHolder {
        @NonNull
        private final EncryptedMessageLayout layout;

        public EncryptedMessageHolder(@NonNull EncryptedMessageLayout layout, @NonNull FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        @NonNull
        public final EncryptedMessageLayout getLayout() {
            return this.layout;
        }
    }

    public EncryptedMessageItem(io.reactivex.subjects.BehaviorSubject message, @NonNull com.trello.rxlifecycle3.components.support.RxAppCompatActivity rxActivity, boolean autoFocus) {
        Intrinsics.checkNotNullParameter(rxActivity, "rxActivity");

        // The message subject may be null; binding then shows an empty field, and edits are not
        // stored.
        this.message = message;
        this.rxActivity = rxActivity;
        this.autoFocus = autoFocus;
    }

    @NonNull
    public EncryptedMessageHolder createViewHolder(@NotNull View view, @NonNull FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        EncryptedMessageItem.EncryptedMessageLayout layout = new EncryptedMessageItem.EncryptedMessageLayout(context);
        return new EncryptedMessageHolder(layout, adapter);
    }

    public final io.reactivex.subjects.BehaviorSubject getMessage() {
        return this.message;
    }

    public int getLayoutRes() {
        return 2131493011;
    }

    public boolean equals(@Nullable Object other) {
        // Any two EncryptedMessageItem instances are equal, whatever their subjects or autoFocus
        // flags.
        if (!(other instanceof EncryptedMessageItem)) {
            return false;
        } else {
            return true;
        }
    }

    public void bindViewHolder(@NotNull FlexibleAdapter adapter, @NotNull RecyclerView.ViewHolder holder, int position, @NotNull List payloads) {
        this.bindMessage(adapter, (EncryptedMessageHolder)holder, position, payloads);
    }

    public int getItemViewType() {
        return EncryptedMessageItem.class.toString().hashCode();
    }

    public void bindMessage(@NotNull FlexibleAdapter adapter, @NotNull EncryptedMessageHolder holder, int position, @NotNull List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        EncryptedMessageLayout layout = holder.getLayout();
        EditText bodyText = layout.getBodyText();
        io.reactivex.subjects.BehaviorSubject subject = this.message;
        String text;
        // Falls back to an empty string when there is no subject or it holds no value yet.
        if (subject == null || (text = (String)subject.getValue()) == null) {
            text = "";
        }
        bodyText.setText(text, TextView.BufferType.EDITABLE);
        io.reactivex.disposables.Disposable s = this.subscription;
        // Disposes the subscription from this item's previous bind, so a field the item was bound
        // to earlier stops writing into the subject.
        if (s != null) {
            s.dispose();
        }

        // The stream completes when the activity is destroyed, so the subscription ends then even
        // if no later bind disposes it.
        io.reactivex.Observable textChanges = RxTextView.afterTextChangeEvents(layout.getBodyText()).compose(this.rxActivity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        // Lets a Kotlin Function1 receive each after-text-change event and forward the field's
        // current text.
        class ChangeHandler extends Lambda implements Function1 {
            ChangeHandler() {
                super(1);
            }

            public final void handle(TextViewAfterTextChangeEvent event) {
                io.reactivex.subjects.BehaviorSubject currentMessage = EncryptedMessageItem.this.getMessage();
                if (currentMessage != null) {
                    // The subject is looked up at event time and receives the whole current text,
                    // not just the change, so each emission is the full body.
                    currentMessage.onNext(event.editable().toString());
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((TextViewAfterTextChangeEvent) o);
                return Unit.INSTANCE;
            }
        }

        Function1 changeHandler = (Function1)(new ChangeHandler());
        // invokeCallback adapts the Function1 to the single-argument consumer that subscribe
        // expects.
        this.subscription = textChanges.subscribe((v) -> {invokeCallback(changeHandler, v);});
        // A tap on the row outside the field also opens the keyboard on the body field.
        layout.setOnClickListener(view -> {
            KeyboardUtils.showKeyboard(this.rxActivity, layout.getBodyText());
        });
        if (this.autoFocus) {
            KeyboardUtils.showKeyboard(this.rxActivity, layout.getBodyText());
        }
    }

    private static void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

}
