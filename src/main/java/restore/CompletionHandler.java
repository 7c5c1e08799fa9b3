/*
 * Receiver callback for the passphrase screen. When the completion Intent arrives, it reads the
 * passphrase through UserPassphraseModule.PassphraseArgs and passes it to the wrapped one-argument
 * function.
 */
package restore;

import android.content.Intent;

import com.mitanex.mitanex.module.user.passphrase.UserPassphraseModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CompletionHandler extends Lambda implements Function1 {
    final Function1 completionHandler;

    CompletionHandler(Function1 completionHandler) {
        // The arity of 1 matches the single Intent argument taken by invoke.
        super(1);
        this.completionHandler = completionHandler;
    }

    public Object invoke(Object value) {
        this.onCompleted((Intent)value);
        return Unit.INSTANCE;
    }

    public final void onCompleted(Intent completionIntent) {
        Intrinsics.checkNotNullParameter(completionIntent, "completionIntent");
        UserPassphraseModule.PassphraseArgs args = (new UserPassphraseModule.PassphraseArgs(completionIntent));
        this.completionHandler.invoke(args.getPassphrase());
    }
}
