package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.puzzle.model.Notification2;
import app.ui.binding3.NotificationTextItemBinding;

class TextNotificationViewHolder extends NotificationViewHolder2 {

    TextNotificationViewHolder(NotificationTextItemBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }

    @Override
    public void bind(Notification2 notification2) {
        super.bind(notification2);
        // A plain text notification that was already viewed has nothing more to open.
        itemView.setEnabled(notification2.getNotificationType() != Notification2.NotificationType.TEXT || !notification2.getViewed());
    }
}
