/*
 * Screen contract for the send flow: show the form, loading, success or an error message, close,
 * and receive resume, destroy and send-press events.
 */
package com.mitanex.mitanex.module.user.transfer.send;

import kotlin.jvm.internal.Intrinsics;

import com.mitanex.mitanex.module.LifecycleActivityHost;

/**
 * Send view.
 */
public interface SendView extends LifecycleActivityHost {
	void showSendForm();

	void showLoading();

	void showSuccess();

	void onDestroy();

	void onResume();

	void showError(String errorMessage);

	void close();

	void onSendPressed();

	static abstract class SendViewHelper {
		/**
		 * Throws on a null event, otherwise delegates to the host default bindUntilEvent2 with
		 * this view.
		 */
		public static com.trello.rxlifecycle3.LifecycleTransformer mapEvent(SendView sendView, com.trello.rxlifecycle3.android.ActivityEvent event) {
			Intrinsics.checkNotNullParameter(event, "event");
			return LifecycleActivityHost.LifecycleHostDefaults.bindUntilEvent2(sendView, event);
		}
	}
}
