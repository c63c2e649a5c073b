package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.puzzle.model.Notification2;
import app.ui.binding3.NotificationItemLoginFbBinding;

class FacebookNotificationViewHolder extends ImageNotificationViewHolder {
    private final NotificationItemLoginFbBinding binding;

    FacebookNotificationViewHolder(NotificationItemLoginFbBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
        this.binding = binding;
    }

    @Override
    public void bind(Notification2 notification2) {
        super.bind(notification2);
        // Connect reports a tap on the notification, like a tap on the card.
        binding.connect.setOnClickListener(v -> listener.onViewPressed(notification2));
    }
}
