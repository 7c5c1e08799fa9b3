package qr.scan

import android.content.Intent
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.IntentExtrasStore

// TEMPORARY compile-only scaffold (removed before landing): the scan screen's presenter comes with relay10.
// restore/RestoreModule and restore/ScanCompletionHandler name these two argument classes; they keep the
// code as element 0 as every BundleArguments does, which is how the restore tests hand a scanned code in.
class QrScanPresenter {
    class CompletionKeyIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        var completionKey: String
            get() = getElement(0)
            set(value) = putElements(value)
    }

    class ScannedCodeIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        var scannedCode: String
            get() = getElement(0)
            set(value) = putElements(value)
    }
}
