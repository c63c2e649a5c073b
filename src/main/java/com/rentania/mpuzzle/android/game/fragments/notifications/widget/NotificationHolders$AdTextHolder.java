/*
 * Text notification row that also disables its item view once a plain text notification has been
 * read.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;

public class NotificationHolders$AdTextHolder extends NotificationHolders$TextHolder {
    public NotificationHolders$AdTextHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);
        // The row is disabled only when the type is TEXT and the notification is read; an unread
        // TEXT notification, or any other type, stays enabled.
        itemView.setEnabled(!notification.getType().equals(Notification2.NotificationType.TEXT) || !notification.isRead());
    }
}
