/*
 * Abstract activity for the send-transfer flow; subclasses receive a SendView, a mode, a
 * session-provider callback and a recipient email, and implement startTransfer.
 */
package com.mitanex.mitanex.module.user.transfer.send;

import com.mitanex.mitanex.module.HomeUpActivity;

/**
 * Presenter for the send flow.
 */
public abstract class SendPresenter extends HomeUpActivity {
	public SendPresenter() {
		super(true);
	}

	public abstract void attachView(SendView view);

	public abstract void setMode(UserTransferSendModule.Mode mode);

	public abstract void bindSession(kotlin.jvm.functions.Function0<kotlin.Unit> sessionProvider);

	public abstract void startTransfer();

	public abstract void setRecipient(String email);
}
