/*
 * Receiver callback for the QR scanner. On completion it reads the scanned text through
 * QrScanPresenter.ScannedCodeIntent and passes it to the wrapped one-argument function, which
 * RestorePresenter uses to check the code.
 */
package restore;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import qr.scan.QrScanPresenter;

final class ScanCompletionHandler extends Lambda implements Function1 {
    final Function1 completionHandler;

    ScanCompletionHandler(Function1 completionHandler) {
        super(1);
        this.completionHandler = completionHandler;
    }

    public Object invoke(Object value) {
        this.onCompleted((Intent)value);
        return Unit.INSTANCE;
    }

    public final void onCompleted(Intent completionIntent) {
        Intrinsics.checkNotNullParameter(completionIntent, "completionIntent");
        QrScanPresenter.ScannedCodeIntent args = (new QrScanPresenter.ScannedCodeIntent(completionIntent));
        this.completionHandler.invoke(args.getScannedCode());
    }
}
