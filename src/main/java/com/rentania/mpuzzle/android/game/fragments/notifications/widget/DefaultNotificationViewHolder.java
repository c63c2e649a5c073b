package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.ui.binding3.NotificationSaleItemBinding;

/**
 * Shows only the shared title, text, image and button.
 */
class DefaultNotificationViewHolder extends NotificationViewHolder2 {

    DefaultNotificationViewHolder(NotificationSaleItemBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }
}
