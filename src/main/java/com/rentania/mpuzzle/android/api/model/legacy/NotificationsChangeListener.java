/*
 * Callback for notification updates: one method reports the new list and whether it changed, the
 * other reports a single notification being viewed.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.List;

public interface NotificationsChangeListener {
    void notificationDataWasChanged(List<Notification> notificationList, boolean notificationHasChanged);

    void notificationDataWasViewed(Notification notification);
}
