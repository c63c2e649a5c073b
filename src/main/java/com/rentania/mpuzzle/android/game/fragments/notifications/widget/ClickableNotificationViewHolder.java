package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.puzzle.model.Notification2;

import com.rentania.mpuzzle.android.AppResourceIds;

import notifications3.NotificationStrings;

/**
 * Card row with a read or unread background. A tap on the card reports onViewPressed, a tap on
 * the close view onClosePressed, each for the notification bound last.
 */
abstract class ClickableNotificationViewHolder extends NotificationViewHolder {
    protected NotificationsAdapter.NotificationListener listener;
    View closeButton;

    ClickableNotificationViewHolder(@NonNull View itemView, NotificationsAdapter.NotificationListener listener) {
        super(itemView);
        this.listener = listener;
        closeButton = itemView.findViewById(AppResourceIds.close);
    }

    @Override
    public void bind(Notification2 notification2) {
        int backgroundColor = notification2.getViewed() ?
                NotificationStrings.notification_read_bg :
                NotificationStrings.notification_unread_bg;
        ((CardView) itemView).setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), backgroundColor));
        if (closeButton != null)
            closeButton.setOnClickListener(v -> listener.onClosePressed(notification2));
        itemView.setOnClickListener(v -> listener.onViewPressed(notification2));
    }
}
