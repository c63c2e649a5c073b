/*
 * Event object carrying the single notification that was removed, returned unchanged by its
 * getter.
 */
package com.rentania.utils.notifications.game;

import com.rentania.mpuzzle.android.entities.Notification;

public class GameNotificationRemovedEvent {

	Notification mNotification;

	public GameNotificationRemovedEvent(Notification notification) {
		mNotification = notification;
	}

	public Notification getRemovedNotification() {
		return mNotification;
	}
}
