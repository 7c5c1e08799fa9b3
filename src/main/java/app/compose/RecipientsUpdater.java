/*
 * A Function1 that writes a recipient list into one holder's token field. RecipientItem keeps the
 * most recent instance and calls it both on bind and from setRecipients. The untyped invoke casts
 * its argument to List and returns Unit, as Kotlin callers expect.
 */
package app.compose;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecipientsUpdater extends Lambda implements Function1 {
    final RecipientItem.RecipientHolder holder;

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.holder.getLayout().getTokenField().setRecipients(it);
    }

    RecipientsUpdater(RecipientItem.RecipientHolder holder) {
        super(1);
        this.holder = holder;
    }
}
