/*
 * Gson-mapped legacy response whose body adds the user's experience statistics object.
 */
package com.rentania.mpuzzle.android.api.model.legacy.user;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.statistic.UserExpStats;
import com.google.gson.annotations.SerializedName;

public class UserExpResponse extends LegacyResponse
{
    /**
     * Gson fills this from the "user_stats" key; it stays null if the key is absent.
     */
    @SerializedName("user_stats")
    private UserExpStats mUserStats;

    public UserExpStats getUserStats()
    {
        return mUserStats;
    }
}
