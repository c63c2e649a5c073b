/*
 * Event object carrying the notifications that were just added. It keeps the caller's list
 * reference as given rather than a copy.
 */
package com.rentania.utils.notifications.game;

import com.rentania.mpuzzle.android.entities.Notification;

import java.util.List;

public class GameNotificationAddedEvent {

	List<Notification> mNotifications;

	public GameNotificationAddedEvent(List<Notification> notifications) {
		mNotifications = notifications;
	}

	public List<Notification> getAddedNotifications() {
		return mNotifications;
	}
}
