/*
 * Binds a plain text card and disables the row only for a TEXT notification that is already read.
 * Other types, and unread text notifications, stay enabled.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationTextBinding;

public class TextNotificationHolder extends BaseNotificationHolder {

	public TextNotificationHolder(NotificationTextBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
	}

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);
		itemView.setEnabled(!notification.getType().equals(Notification2.NotificationType.TEXT) || !notification.isRead());
	}
}
