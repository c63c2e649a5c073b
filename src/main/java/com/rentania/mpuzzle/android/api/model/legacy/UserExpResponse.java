/*
 * Legacy response that exposes the user_stats object parsed as UserExpStats, or null if the key is
 * absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.statistic.UserExpStats;
import com.google.gson.annotations.SerializedName;

public class UserExpResponse extends LegacyResponse {
	
	@SerializedName("user_stats")
	private UserExpStats mUserStats;
	
	public UserExpStats getUserStats()
	{
		return mUserStats;
	}

}
