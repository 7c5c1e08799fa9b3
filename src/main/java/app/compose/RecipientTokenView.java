/*
 * Turns typed email addresses into recipient chips and reports chip additions and removals through
 * two optional callbacks. The token library calls defaultObject to turn typed text into a
 * recipient and getViewForObject to draw it as a RecipientChipLayout whose stripe shows the
 * status. The view is its own token listener, so each add or remove reaches onAdd or onRemove
 * unless setRecipients is replacing the whole set.
 */
package app.compose;

import app.recipient.RecipientStatus;
import app.recipient.RecipientWrapper;
import app.util.EmailValidatorKt;

import com.mitanex.mitanex.model.Recipient;
import com.tokenautocomplete.TokenCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import java.util.List;

public final class RecipientTokenView extends TokenCompleteTextView<RecipientWrapper> implements TokenCompleteTextView.TokenListener<RecipientWrapper> {
    /**
     * Optional callbacks; while one is null, the matching event is simply dropped.
     */
    private Function1<? super RecipientWrapper, Unit> onAdd;
    private Function1<? super RecipientWrapper, Unit> onRemove;
    /** True while setRecipients redraws the tokens: what it clears and adds is no user's edit. */
    private boolean redrawing;

    public RecipientTokenView(Context context) {
        super(context);

        // Suggestions start after a single typed character.
        setThreshold(1);
        setTokenListener(this);

        allowCollapse(false);
        allowDuplicates(false);

        // The email-address variation is OR-ed into the existing input type instead of replacing
        // it.
        setInputType(getInputType() | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public View getViewForObject(RecipientWrapper recipient) {
        return createRecipientView(recipient);
    }

    @Override
    protected RecipientWrapper defaultObject(String completionText) {
        // Text that fails the email check puts an error on the field and yields null instead of a
        // token.
        if (!EmailValidatorKt.isValidEmail(completionText)) {
            setError("Invalid email address");
            return null;
        }

        // A typed address becomes a recipient with only the address set and status PENDING, so its
        // new chip is drawn with the pending color.
        return new RecipientWrapper(new Recipient(null, completionText, null), RecipientStatus.PENDING);
    }

    protected View createRecipientView(RecipientWrapper wrappedRecipient) {
        RecipientChipLayout chipLayout = new RecipientChipLayout(getContext());
        chipLayout.getTextView().setText(wrappedRecipient.getRecipient().description());

        View borderView = chipLayout.getBorderLayout();
        // Only the stripe is tinted by status; the text area keeps the fixed chip colors set in
        // RecipientChipLayout.
        borderView.setBackgroundColor(RecipientColorsKt.colorForStatus(wrappedRecipient.getStatus(), getContext()));
        return chipLayout;
    }

    public void dispatchAdd(RecipientWrapper wrappedRecipient) {
        if (onAdd != null) {
            onAdd.invoke(wrappedRecipient);
        }
    }

    public void dispatchRemove(RecipientWrapper wrappedRecipient) {
        if (onRemove != null) {
            onRemove.invoke(wrappedRecipient);
        }
    }

    @Override
    public void onTokenAdded(RecipientWrapper obj) {
        // Skipped during setRecipients so that replacing the list in code does not echo back into
        // onAdd.
        if (redrawing) return;
        dispatchAdd(obj);
    }

    /**
     * The list must not be null. Each entry is added in list order, after the current tokens are removed.
     */
    public final void setRecipients(List<RecipientWrapper> wrappedRecipient) {
        redrawing = true;
        // Removed at once: a posted clear would run after the adds below and drop the new tokens.
        for (RecipientWrapper recipient : getObjects()) {
            removeObjectSync(recipient);
        }
        for (RecipientWrapper recipient: wrappedRecipient) {
            addObjectSync(recipient);
        }
        redrawing = false;
    }

    @Override
    public void onTokenRemoved(RecipientWrapper obj) {
        // Same guard as onTokenAdded: the removals setRecipients makes never reach onRemove.
        if (redrawing) return;
        dispatchRemove(obj);
    }

    public final Function1<? super RecipientWrapper, Unit> getOnAdd() {
        return onAdd;
    }

    public final Function1<? super RecipientWrapper, Unit> getOnRemove() {
        return onRemove;
    }

    public final void setOnAdd(Function1<? super RecipientWrapper, Unit> value) {
        onAdd = value;
    }

    public final void setOnRemove(Function1<? super RecipientWrapper, Unit> value) {
        onRemove = value;
    }
}
