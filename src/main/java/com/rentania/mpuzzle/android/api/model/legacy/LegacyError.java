/*
 * Gson model for a legacy error that may report its number under either errorCode or code.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class LegacyError {

	@SerializedName("description")
	private String mDescription;

	@SerializedName("errorCode")
	private int mCode1 = -1;

	@SerializedName("code")
	private int mCode2 = -1;

	public int getCode() {
		// errorCode is used when it is present and non-negative; otherwise code is used. For
		// example, errorCode absent and code 5 gives 5, and both absent gives -1.
		return mCode1 >= 0 ? mCode1 : mCode2;
	}

	public String getDescription() {
		return mDescription;
	}
}
