/*
 * Text-and-image notification row whose image comes straight from the notification's own image
 * URL. The parent holder loads that URL with Picasso only when it is non-null.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;

public class NotificationHolders$AdPackHolder extends NotificationHolders$TextImageHolder {
    public NotificationHolders$AdPackHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    protected String getImageUrl(Notification2 notification) {
        return notification.getImageUrl();
    }
}
