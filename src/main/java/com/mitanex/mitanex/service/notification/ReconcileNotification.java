/*
 * Represents a reconcile push that carries only a user id and an unread count, built from a
 * RemoteMessage by the companion's create. Unlike MessageNotification, its channel and alert flag
 * are fixed at construction, so each instance reports the badge channel and asks to alert; its
 * notification id comes from the shared user-id hash.
 */
package com.mitanex.mitanex.service.notification;

import channel.NotificationChannelType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.RemoteMessage;

public final class ReconcileNotification implements PushNotification {
	private String threadId;

	public static final Companion factory = new Companion(null);

	private final String userId;
	private final int unreadCount;
	private final boolean alertEnabled;
	private final NotificationChannelType channel;

	/**
	 * Alert flag and channel are constants here, not derived from the payload.
	 */
	public ReconcileNotification(String userID, int unreadCount) {
		Intrinsics.checkNotNullParameter(userID, "userID");
		this.userId = userID;
		this.unreadCount = unreadCount;
		this.alertEnabled = true;
		this.channel = NotificationChannelType.BADGE;
	}

	/**
	 * Thread id.
	 */
	@Override
	public String getAlertThreadId() {
		return this.threadId;
	}

	@Override
	public int getNotificationId() {
		return PushNotification.NotificationHelper.computeNotificationId(this);
	}

	@Override
	public int getUnreadCount() {
		return this.unreadCount;
	}

	/**
	 * Factory (Companion).
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() { }

		/**
		 * Constructor-like initialisation.
		 */
		public final ReconcileNotification create(RemoteMessage remoteMessage) {
			Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

			ReconcileNotification notification = null;

			// areEqual tolerates a missing type key, so any payload whose type is absent or not
			// exactly "reconcile" yields null before other keys are read.
			boolean isReconcile = Intrinsics.areEqual(remoteMessage.getData().get("type"), "reconcile");
			if (!isReconcile) {
				return null;
			}

			String userID = (String) remoteMessage.getData().get("user_id");
			if (userID == null) {
				return notification;
			}

			String unreadCountString = (String) remoteMessage.getData().get("unread_count");
			if (unreadCountString == null) {
				return notification;
			}

			// A non-numeric count such as "x" makes parseInt throw NumberFormatException instead
			// of returning null; "4" yields a badge notification with count 4.
			int unreadCount = Integer.parseInt(unreadCountString);
			return new ReconcileNotification(userID, unreadCount);
		}
	}

	@Override
	public String getUserId() {
		return this.userId;
	}

	@Override
	public NotificationChannelType getChannel() {
		return this.channel;
	}

	@Override
	public boolean shouldAlert() {
		return this.alertEnabled;
	}

}
