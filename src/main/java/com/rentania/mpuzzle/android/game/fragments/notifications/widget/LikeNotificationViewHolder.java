package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.ui.binding3.NotificationItemPuzzleSoBinding;

class LikeNotificationViewHolder extends NotificationViewHolder2 {

    LikeNotificationViewHolder(NotificationItemPuzzleSoBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }
}
