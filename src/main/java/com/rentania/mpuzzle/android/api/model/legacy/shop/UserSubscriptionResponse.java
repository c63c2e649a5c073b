/*
 * Gson model of a legacy response saying whether the user has a subscription and when it ends.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import android.text.format.DateUtils;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class UserSubscriptionResponse extends LegacyResponse
{
    @SerializedName("is_user_subs")
    private boolean mSubscription;

    @SerializedName("end_time")
    private long mSubscribeEndingTime;

    public boolean isSubscription()
    {
        return mSubscription;
    }

    public long getSubscribeEndingTime()
    {
        // end_time is treated as seconds and multiplied by SECOND_IN_MILLIS, so 1500 becomes
        // 1500000 milliseconds.
        return mSubscribeEndingTime * DateUtils.SECOND_IN_MILLIS;
    }
}
