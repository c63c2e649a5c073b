/*
 * Gson model for an error body that exposes its errorCode as a string through getErrorCode.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

	@SerializedName("description")
	private String mDescription;

	@SerializedName("errorCode")
	private String mErrorCode;

	public String getErrorCode() {
		return mErrorCode;
	}
}
