package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.ui.binding3.NotificationItemPuzzleSoBinding;

class CommentNotificationViewHolder extends NotificationViewHolder2 {

    CommentNotificationViewHolder(NotificationItemPuzzleSoBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }
}
