package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.puzzle.model.Notification2;
import app.ui.binding3.NotificationItemPackBinding;

/**
 * Pack row: the thumbnail is the pack's preview.
 */
class PreviewNotificationViewHolder extends ImageNotificationViewHolder {

    PreviewNotificationViewHolder(NotificationItemPackBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }

    @Override
    String getImageUrl(Notification2 notification2) {
        return notification2.getPreviewUrl();
    }
}
