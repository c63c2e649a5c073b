package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.ui.binding3.NotificationItemPuzzleSoBinding;

class ShareNotificationViewHolder extends NotificationViewHolder2 {

    ShareNotificationViewHolder(NotificationItemPuzzleSoBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }
}
