/*
 * Event object pairing a notification with a ChangeType that says why it changed. Only the change
 * type has a public getter.
 */
package com.rentania.utils.notifications.game;

import com.rentania.mpuzzle.android.entities.Notification;

public class GameNotificationUpdatedEvent {

	public enum ChangeType {
		UPDATED_FROM_SERVER,
		NOTIFICATION_WAS_VIEWED,
		NOTIFICATIONS_WAS_UPDATED
	}

	Notification mNotification;
	ChangeType mType;

	public GameNotificationUpdatedEvent(Notification notification, ChangeType type) {
		mNotification = notification;
		mType = type;
	}

	public ChangeType getType() {
		return mType;
	}

}
