/*
 * Binds a card with a title, a message and one button. It tints both texts by read state and wires
 * the button to report a click on the notification.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaldavo.sdk.internal.NotificationButtonBinding;

public class ButtonNotificationHolder extends CardNotificationHolder {

    private final NotificationButtonBinding binding;

    public ButtonNotificationHolder(NotificationButtonBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
        this.binding = binding;
    }

    /**
     * Sends the button tap through the same listener call as a tap on the card itself.
     */
    private void onCloseClick(com.jaldavo.sdk.internal.Notification2 notification, View view) {
        callback.onNotificationClick(notification);
    }

    @Override
    public void bind(com.jaldavo.sdk.internal.Notification2 notification) {
        super.bind(notification);

        // Read notifications use the read text color and unread ones the unread color; the card
        // base sets the matching background.
        int colorRes = notification.isRead() ?
                com.jaldavo.sdk.internal.NotificationIds.notification_read_text :
                com.jaldavo.sdk.internal.NotificationIds.notification_unread_text;

        int textColor = ContextCompat.getColor(itemView.getContext(), colorRes);

        binding.title.setTextColor(textColor);
        binding.message.setTextColor(textColor);

        binding.button.setOnClickListener(v -> onCloseClick(notification, v));
    }
}
