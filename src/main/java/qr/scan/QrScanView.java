package qr.scan;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * What the QR scan screen hands its scans to (ScanActivity calls these).
 */
public interface QrScanView {
    void onCodeScanned(String code);

    void onPermissionDenied();

    LifecycleTransformer<Boolean> lifecycleTransformer();
}
