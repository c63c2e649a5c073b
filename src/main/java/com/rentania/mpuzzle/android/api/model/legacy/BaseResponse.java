/*
 * Base for server responses: it holds the JSON status string and leaves each subclass to decide
 * success and to build an ErrorModel.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

	/**
	 * Status values to compare with mStatus; XJOPResponse tests for err.
	 */
	public static final String STATUS_ERROR = "err";
	public static final String STATUS_SUCCESS = "ok";

	@SerializedName("status")
	protected String mStatus;

	public String getStatus() {
		return mStatus;
	}

	public abstract boolean isSuccess();
	public abstract ErrorModel getError();
}
