/*
 * Uses the base card binding unchanged over the layout from a NotificationSaleBinding and adds no
 * behavior of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import com.jaldavo.sdk.internal.NotificationSaleBinding;

public class DefaultNotificationHolder extends BaseNotificationHolder {

    public DefaultNotificationHolder(NotificationSaleBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
    }
}
