/*
 * Supplies contact suggestions to a token autocomplete field, keeping only the RecipientWrapper
 * entries whose contact matches the typed text. The filter calls keepObject for each entry, and
 * keepObject casts the entry and delegates to matchContact.
 */
package app.compose;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tokenautocomplete.FilteredArrayAdapter;

import java.util.List;

import app.recipient.RecipientWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ContactSuggestionAdapter extends FilteredArrayAdapter {

    @Override
    public boolean keepObject(Object o, String mask) {
        return matchContact((RecipientWrapper) o, mask);
    }

    protected boolean matchContact(@NonNull RecipientWrapper contact, @NonNull String mask) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(mask, "mask");
        return contact.getContact().containsQuery(mask);
    }

    ContactSuggestionAdapter(List contacts, Context context) {
        // Each suggestion is drawn with the platform's single-line list item layout.
        super(context, android.R.layout.simple_list_item_1, contacts);
    }
}
