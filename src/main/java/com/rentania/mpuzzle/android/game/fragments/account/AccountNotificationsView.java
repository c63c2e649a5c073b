/*
 * View contract through which a loaded list of notifications is handed over for display.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import com.rentania.mpuzzle.android.entities.Notification;

import java.util.List;

public interface AccountNotificationsView {

    void showNotifications(List<Notification> notifications);

}
