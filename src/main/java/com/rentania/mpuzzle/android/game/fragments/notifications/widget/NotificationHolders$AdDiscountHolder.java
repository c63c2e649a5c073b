/*
 * Holder for a notification row that renders exactly like a text notification and adds no
 * behaviour of its own to the text holder.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

public class NotificationHolders$AdDiscountHolder extends NotificationHolders$TextHolder {
    public NotificationHolders$AdDiscountHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }
}
