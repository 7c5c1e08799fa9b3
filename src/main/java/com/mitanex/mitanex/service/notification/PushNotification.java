/*
 * Common contract that each push payload type implements.
 */
package com.mitanex.mitanex.service.notification;

import channel.NotificationChannelType;

public interface PushNotification {
	int getNotificationId();

	NotificationChannelType getChannel();

	boolean shouldAlert();

	String getUserId();

	String getAlertThreadId();

	int getUnreadCount();

	static abstract class NotificationHelper {
		public static int computeNotificationId(PushNotification notification) {
			// Uses the user id's hash, so one user's notifications share a single id.
			return notification.getUserId().hashCode();
		}
	}
}
