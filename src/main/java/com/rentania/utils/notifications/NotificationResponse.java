/*
 * Response body for the notification request. Gson fills the inherited LegacyResponse fields and
 * maps the JSON "data" array into a list of Notification, which is null when that key is absent.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.entities.Notification;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse extends LegacyResponse {

    @SerializedName("data")
    private List<Notification> mNotificationList;

    public List<Notification> getNotificationList() {
        return mNotificationList;
    }

}
