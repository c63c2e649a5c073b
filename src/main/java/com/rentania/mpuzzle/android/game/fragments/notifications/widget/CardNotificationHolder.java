/*
 * Base for card-style notification rows. It holds the adapter listener and the close button. On
 * each bind it sets the card background by read state and routes close-button taps and whole-card
 * taps to separate listener calls.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jaldavo.sdk.internal.CardIds;
import com.jaldavo.sdk.internal.NotificationIds;

abstract public class CardNotificationHolder extends NotificationViewHolder {

    protected NotificationAdapter.Listener callback;
    View closeButton;

    CardNotificationHolder(@NonNull View itemView, NotificationAdapter.Listener callback) {
        super(itemView);
        this.callback = callback;
        closeButton = itemView.findViewById(CardIds.close);
    }

    private void onCloseClick(com.jaldavo.sdk.internal.Notification2 notification, View view) {
        callback.onNotificationClose(notification);
    }

    private void onItemClick(com.jaldavo.sdk.internal.Notification2 notification, View view) {
        callback.onNotificationClick(notification);
    }

    /**
     * The item view must be a CardView and the layout must contain the close id, or bind throws.
     * Listeners are replaced on every bind, so a recycled row reports its current notification.
     */
    @Override
    public void bind(com.jaldavo.sdk.internal.Notification2 notification) {
        ((CardView) itemView).setCardBackgroundColor(getBackgroundColor(notification));
        closeButton.setOnClickListener(v -> onCloseClick(notification, v));
        itemView.setOnClickListener(view -> onItemClick(notification, view));
    }

    protected int getBackgroundColor(com.jaldavo.sdk.internal.Notification2 notification) {
        int colorRes = notification.isRead() ?
                NotificationIds.notification_read_bg :
                NotificationIds.notification_unread_bg;

        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }
}
