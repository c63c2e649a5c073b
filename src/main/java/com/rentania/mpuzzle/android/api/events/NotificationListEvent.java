/*
 * Carries a list of Android Notification objects for a ticket; getData returns the same list
 * reference that was passed to the constructor.
 */
package com.rentania.mpuzzle.android.api.events;

import android.app.Notification;

import com.rentania.mpuzzle.android.api.RequestTicket;

import java.util.List;

public class NotificationListEvent extends BaseEvent {

	private List<Notification> mNotificationList;

	public NotificationListEvent(RequestTicket ticket,List<Notification> notifications) {
		super(ticket);
		mNotificationList = notifications;
	}

	@Override
	public List<Notification> getData() {
		return mNotificationList;
	}
}
