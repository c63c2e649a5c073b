/*
 * Adds a coin count and a daily limit to the energy sync fields, all read from the same top-level
 * JSON object.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class EnergyBuySyncResponse extends EnergySyncResponse {

	@SerializedName("coins")
	private int mCoinCount;

	@SerializedName("day_limit")
	private int mDayLimit;
	
	public int getCoinCount()
	{
		return mCoinCount;
	}
	
	public int getDayLimit()
	{
		return mDayLimit;
	}
}
