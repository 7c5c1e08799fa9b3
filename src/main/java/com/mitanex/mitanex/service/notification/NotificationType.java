package com.mitanex.mitanex.service.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Supported message notification types.
 */
public enum NotificationType {
	NEW_MESSAGE,
	READ_MESSAGE,
	MARK_UNREAD
	;

	/**
	 * Cached entry list built once from values() in declaration order.
	 */
	private static final EnumEntries<NotificationType> allValues = EnumEntriesKt.enumEntries(values());

	/**
	 * factory (Companion)
	 */
	public static final Companion factory = new Companion(null);

	/**
	 * static factory design pattern
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
			// private constructor
		}

		/**
		 * Looks up a type by its wire name, or null if it is unknown.
		 */
		public final NotificationType fromWireName(String typeString) {
			// Matching is exact and case-sensitive; "New_Message" returns null.
			Intrinsics.checkNotNullParameter(typeString, "typeString");

			switch (typeString) {
				case "new_message": { return NotificationType.NEW_MESSAGE; }
				case "read_message": { return NotificationType.READ_MESSAGE; }
				case "mark_unread": { return NotificationType.MARK_UNREAD; }
			}
			// Callers treat null as an unsupported payload and drop it.
			return null;
		}
	}
}
