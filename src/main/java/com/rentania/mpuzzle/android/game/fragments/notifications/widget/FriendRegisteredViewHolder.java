package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import app.ui.binding3.NotificationItemFriendJoinedBinding;

class FriendRegisteredViewHolder extends ImageNotificationViewHolder {

    FriendRegisteredViewHolder(NotificationItemFriendJoinedBinding binding, NotificationsAdapter.NotificationListener listener) {
        super(binding.getRoot(), listener);
    }
}
