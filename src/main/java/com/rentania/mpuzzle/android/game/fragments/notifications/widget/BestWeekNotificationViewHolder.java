package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import androidx.core.content.ContextCompat;

import app.puzzle.model.Notification2;
import app.ui.binding3.NotificationItemBestWeekBinding;

import notifications3.NotificationStrings;

class BestWeekNotificationViewHolder extends NotificationViewHolder2 {

    BestWeekNotificationViewHolder(NotificationItemBestWeekBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }

    @Override
    public void bind(Notification2 notification2) {
        super.bind(notification2);
        // The description reads as a link, after the read or unread colour of the base bind.
        description.setTextColor(ContextCompat.getColor(itemView.getContext(), NotificationStrings.notification_link));
        underlineText(description);
    }
}
