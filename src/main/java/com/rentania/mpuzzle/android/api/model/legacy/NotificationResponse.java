/*
 * Legacy response whose data array becomes a list of Notification objects, returned as held, or
 * null if the key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse extends LegacyResponse {
    @SerializedName("data")
    private List<Notification> mNotificationList;

    public List<Notification> getNotificationList() {
        return this.mNotificationList;
    }
}
