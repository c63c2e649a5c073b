/*
 * Gson model of the reply to a URL request after verification, holding status, an optional error
 * object, URL, expiry and size.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class GetURLAfterVerifyResponse
{
	@SerializedName("status")
	private String mStatusCode;

	@SerializedName("error")
	private ErrorResponse mResponse;

	@SerializedName("url")
	private String mUrl;

	@SerializedName("expires")
	private Long mExpired;

	@SerializedName("size")
	private Long mSize;

	public String getErrorCode()
	{
		// The code inside the error object wins; when no error object was sent, the status string
		// is returned as the error code.
		if (mResponse != null)
		{
			return mResponse.getErrorCode();
		}

		return mStatusCode;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public String getStatus()
	{
		return this.mStatusCode;
	}
}
