/*
 * A list item holding an editable subject line kept in sync with a shared BehaviorSubject. On each
 * bind, bindItem copies the subject's current value into the EditText, then subscribes to the
 * field's after-text-change events and pushes every edit back into the subject. The single stored
 * Disposable limits the item to one live subscription at a time, and each subscription also ends
 * when the activity is destroyed. SubjectLayout builds the row in code as a fixed label followed
 * by a single-line edit field.
 */
package app.compose;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.flexible.BaseItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import io.reactivex.subjects.BehaviorSubject;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/*
Used for the email when replying or composing a new email message...
 */

final public class SubjectItem extends BaseItem<SubjectItem.SubjectHolder> {
    /**
     * May be null; then the field starts empty and edits are forwarded nowhere.
     */
    private final BehaviorSubject subjectProvider;
    private final RxAppCompatActivity activity;

    /**
     * Subscription made by the latest bind; disposed and replaced on each rebind.
     */
    private Disposable disposable;

    public SubjectItem(BehaviorSubject subjectProvider, RxAppCompatActivity rxActivity) {
        super();
        this.subjectProvider = subjectProvider;
        activity = rxActivity;
    }

    @Override
    public int getLayoutRes() {
        // layout resource id
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // The view type is the hash of the class's string form, so it is the same for every
        // SubjectItem and set apart from items whose types hash differently.
        return SubjectItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Every SubjectItem equals every other; no field is compared.
        if (!(o instanceof SubjectItem))
            return false;

        return true;
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, SubjectHolder holder, int position, List payloads) {
        bindItem(adapter, holder, position, payloads);
    }

    public void bindItem(FlexibleAdapter adapter, SubjectHolder holder, int position, List payloads) {
        // The current value is cast to String, so the subject must hold strings; an absent
        // provider or value shows an empty field.
        String subject = subjectProvider != null ? (String) subjectProvider.getValue() : null;
        holder.getLayout().getSubjectText().setText(subject != null ? subject : "", TextView.BufferType.EDITABLE);

        // Disposing the previous subscription first keeps a rebound item from having two
        // subscriptions writing into the subject at once.
        if (disposable != null) {
            disposable.dispose();
        }

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, even if
        // the item is never rebound.
        disposable = RxTextView.afterTextChangeEvents(holder.getLayout().getSubjectText())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(e -> {
                    if (subjectProvider != null) {
                        // Each event's editable text, turned into a String, becomes the subject's
                        // new value.
                        subjectProvider.onNext(((TextViewAfterTextChangeEvent) e).editable().toString());
                    }
                });
    }

    @Override
    public SubjectHolder createViewHolder(View view, FlexibleAdapter adapter) {

        return new SubjectHolder(new SubjectLayout(view.getContext()), adapter);
    }

    public final BehaviorSubject getSubjectProvider() {
        return subjectProvider;
    }

    public static final class SubjectHolder extends FlexibleViewHolder {
        private final SubjectLayout layout;

        public SubjectHolder(SubjectLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final SubjectLayout getLayout() {
            return layout;
        }
    }

    public static final class SubjectLayout extends LinearLayout {
        private final EditText subjectEditText;

        public SubjectLayout(Context context) {
            super(context);

            subjectEditText = new EditText(context);

            // Fixed row height of 48 units, with the children centered vertically inside it.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.toPx(48, context)));

            setGravity(Gravity.CENTER_VERTICAL);
            setOrientation(LinearLayout.HORIZONTAL);
            setBackgroundColor(Color.WHITE);

            int padding = DimenUtils.toPx(8, context);
            setPadding(padding, 0, padding, 0);

            TextView subjectText = TextViewFactoryKt.createBodyView(context);
            subjectText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The right padding puts the same 8 units between the label and the edit field as the
            // row has at its sides.
            subjectText.setPadding(0, 0, padding, 0);
            subjectText.setText("Subject:");
            addView(subjectText);

            //Whenever the text gets too long, it just goes to a single line
            subjectEditText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            subjectEditText.setMaxLines(1);
            // The text class with subject variation and sentence capitalization makes the keyboard
            // capitalize the start of each sentence.
            subjectEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            subjectEditText.setBackgroundColor(Color.TRANSPARENT);
            // The float overload of setTextSize takes scaled pixels, so this is 15sp.
            subjectEditText.setTextSize(15f);

            addView(subjectEditText);
        }

        public final EditText getSubjectText() {
            return subjectEditText;
        }
    }
}
