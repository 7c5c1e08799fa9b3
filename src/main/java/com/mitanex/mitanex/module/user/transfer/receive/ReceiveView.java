/*
 * Abstract activity contract for the receive screen: it shows the mode and pin, and shows a
 * transfer error with an onRetry function for retrying.
 */
package com.mitanex.mitanex.module.user.transfer.receive;

import kotlin.jvm.functions.Function0;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class ReceiveView extends HomeUpActivity {
    public abstract void setPresenter(ReceivePresenter presenter);

    public abstract void showMode(UserTransferReceiveModule.Mode mode);

    public abstract void showPin(String pin);

    public abstract void showTransferError(Function0<kotlin.Unit> onRetry);

    public ReceiveView() {
        super(true);
    }
}
