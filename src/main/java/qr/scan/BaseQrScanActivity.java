/*
 * Leaves storing the QrScanView to the subclass; QrScanPresenter calls setPresenter with itself
 * when it is built.
 */
package qr.scan;

import com.mitanex.mitanex.module.HomeUpActivity;

/**
 * Base of the QR scan screen: holds the presenter that QrScanPresenter registers.
 */
public abstract class BaseQrScanActivity extends HomeUpActivity {
    public BaseQrScanActivity() {
        super(true);
    }

    public abstract QrScanView getPresenter();

    public abstract void setPresenter(QrScanView presenter);
}
