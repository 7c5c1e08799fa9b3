/*
 * Holds one messaging push payload as a PushNotification; the companion's create builds it from a
 * Firebase RemoteMessage data map. The NotificationType chosen there drives the per-type switches
 * that pick the alert thread, the alert flag and the channel, while the notification id comes from
 * the shared helper. All fields are fixed in the constructor, which rejects null strings and a
 * null type.
 */
package com.mitanex.mitanex.service.notification;

import channel.NotificationChannelType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Message notification.
 */
public final class MessageNotification implements PushNotification {
	public static final Companion factory = new Companion(null);

	private final String userId;
	private final int unreadCount;
	private final String messageId;
	private final String threadId;
	private final NotificationType type;

	public MessageNotification(String userID, int unreadCount, String messageID, String threadID, NotificationType type) {
		Intrinsics.checkNotNullParameter(userID, "userID");
		Intrinsics.checkNotNullParameter(messageID, "messageID");
		Intrinsics.checkNotNullParameter(threadID, "threadID");
		Intrinsics.checkNotNullParameter(type, "type");
		this.userId = userID;
		this.unreadCount = unreadCount;
		this.messageId = messageID;
		this.threadId = threadID;
		this.type = type;
	}

	@Override
	public String getAlertThreadId() {
		// NEW_MESSAGE and MARK_UNREAD report the stored thread id; READ_MESSAGE reports none. The
		// default branch is reached only by a type not listed here.
		NotificationType notificationType = this.type;
		String threadId;
		switch (notificationType) {
			case NEW_MESSAGE: {
				threadId = this.threadId;
				break;
			}
			case READ_MESSAGE: {
				threadId = null;
				break;
			}
			case MARK_UNREAD: {
				threadId = this.threadId;
				break;
			}
			default: {
				throw new NoWhenBranchMatchedException();
			}
		}
		return threadId;
	}

	@Override
	public int getNotificationId() {
		// Computed from the user id, not the message, so two messages for user "u1" get the same
		// id.
		return PushNotification.NotificationHelper.computeNotificationId(this);
	}

	@Override
	public int getUnreadCount() {
		return this.unreadCount;
	}

	public final String getThreadId() {
		return this.threadId;
	}

	public final NotificationType getType() {
		return this.type;
	}

	/**
	 * Recipient id.
	 */
	public final String getRecipientId() {
		return this.getUserId();
	}

	/**
	 * Hash message id.
	 */
	public final int hashMessageId() {
		// String hash of the message id, so equal ids give equal values; different ids may
		// collide.
		return this.messageId.hashCode();
	}

	/**
	 * Companion factory.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() { }

		/**
		 * Constructor-like builder for notification from remote message.
		 */
		public final MessageNotification create(RemoteMessage remoteMessage) {
			// Keys are read in order user_id, unread_count, message_id, thread_id, type; any
			// missing key or an unknown type name returns null. Example: {user_id "u1",
			// unread_count "3", message_id "m9", thread_id "t2", type "read_message"} gives a
			// READ_MESSAGE with count 3.
			Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

			MessageNotification notification = null;

			String userID = (String) remoteMessage.getData().get("user_id");
			if (userID == null) {
				return null;
			}

			String unreadCountString = (String) remoteMessage.getData().get("unread_count");
			if (unreadCountString == null) {
				return notification;
			}
			// Parsed before message_id is checked, so a non-numeric count throws
			// NumberFormatException even when later keys are missing.
			int unreadCount = Integer.parseInt(unreadCountString);

			String messageID = (String) remoteMessage.getData().get("message_id");

			if (messageID == null) {
				return null;
			}

			String threadID = (String) remoteMessage.getData().get("thread_id");

			if (threadID == null) {
				return null;
			}

			String type = (String) remoteMessage.getData().get("type");

			if (type == null) {
				return null;
			}

			NotificationType notifType = NotificationType.factory.fromWireName(type);

			if (notifType == null) {
				return null;
			}

			return new MessageNotification(userID, unreadCount, messageID, threadID, notifType);
		}
	}

	@Override
	public String getUserId() {
		return this.userId;
	}

	@Override
	public boolean shouldAlert() {
		boolean shouldAlert;
		// Only NEW_MESSAGE returns false; READ_MESSAGE and MARK_UNREAD return true.
		NotificationType notifType = this.type;

		switch (notifType) {
			case NEW_MESSAGE: {
				shouldAlert = false;
				break;
			}
			case READ_MESSAGE: {
				shouldAlert = true;
				break;
			}
			case MARK_UNREAD: {
				shouldAlert = true;
				break;
			}
			default: {
				throw new NoWhenBranchMatchedException();
			}
		}
		return shouldAlert;
	}

	@Override
	public NotificationChannelType getChannel() {
		NotificationChannelType channel;
		// NEW_MESSAGE goes to MAIL; READ_MESSAGE and MARK_UNREAD share BADGE.
		NotificationType notifType = this.type;

		switch (notifType) {
			case NEW_MESSAGE: {
				channel = NotificationChannelType.MAIL;
				break;
			}
			case READ_MESSAGE: {
				channel = NotificationChannelType.BADGE;
				break;
			}
			case MARK_UNREAD: {
				channel = NotificationChannelType.BADGE;
				break;
			}
			default: {
				throw new NoWhenBranchMatchedException();
			}
		}

		return channel;
	}
}
