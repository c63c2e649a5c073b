/*
 * Binds an image notification card whose image comes straight from the notification's own image
 * url; a null url leaves only the placeholder.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationLinkBinding;

public class LinkNotificationHolder extends ImageNotificationHolder {

	public LinkNotificationHolder(NotificationLinkBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
	}

	@Override
	protected String getImageUrl(Notification2 notification) {
        return notification.getImageUrl();
    }
}
