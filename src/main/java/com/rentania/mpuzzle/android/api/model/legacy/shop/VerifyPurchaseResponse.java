/*
 * Gson model of a purchase verification reply: a status, an integer error code that is 0 when
 * absent, and a description.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.google.gson.annotations.SerializedName;

public class VerifyPurchaseResponse
{
	@SerializedName("status")
	private String mStatusCode;

	@SerializedName("error")
	private int mResponse;

	@SerializedName("description")
	private String mDescription;

	public int getErrorCode()
	{
		return mResponse;
	}

	public String getStatus()
	{
		return this.mStatusCode;
	}

	public String getDescription()
	{
		return mDescription;
	}
}
