package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.puzzle.model.Notification2;
import app.ui.binding3.NotificationItemBestPuzzleBinding;

/**
 * Thumbnail from the notification's own image url.
 */
class LinkNotificationViewHolder extends ImageNotificationViewHolder {

    LinkNotificationViewHolder(NotificationItemBestPuzzleBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }

    @Override
    String getImageUrl(Notification2 notification2) {
        return notification2.getImageUrl();
    }
}
