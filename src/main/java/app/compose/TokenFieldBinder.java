/*
 * A Function1 subscribed to RecipientItem's contacts stream. For each emitted contact list, it
 * installs a new ContactSuggestionAdapter on the token field, using the holder layout's context.
 * Each emission replaces the previous adapter, so suggestions come only from the latest list.
 */
package app.compose;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TokenFieldBinder extends Lambda implements Function1 {
    final RecipientTokenView tokenField;
    final RecipientItem.RecipientHolder holder;

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List list) {
        // The token field is used through its AutoCompleteTextView type, whose setAdapter attaches
        // the suggestions.
        AutoCompleteTextView view = tokenField;
        Context context = holder.getLayout().getContext();
        view.setAdapter(new ContactSuggestionAdapter(list, context));
    }

    TokenFieldBinder(RecipientTokenView tokenField, RecipientItem.RecipientHolder holder) {
        super(1);
        this.tokenField = tokenField;
        this.holder = holder;
    }
}
