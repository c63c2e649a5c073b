/*
 * Legacy response that counts as successful exactly when no error object was parsed.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class LegacyResponse extends BaseResponse {

	@SerializedName("error")
	private LegacyError mError;

	@Override
	public boolean isSuccess() {
		return mError == null;
	}

	@Override
	public ErrorModel getError() {
		// Builds a new ErrorModel on each call; on success it holds code 0 and a null message.
		return new ErrorModel(mError);
	}
}
