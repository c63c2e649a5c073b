/*
 * Uniform error holding a code and a message, built from either a LegacyError or an ErrorReason so
 * callers handle both response styles the same way.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.api.model.xjopp.ErrorReason;

public class ErrorModel {

	private int mCode;
	private String mMessage;

	public ErrorModel(LegacyError error) {
		// A null source leaves the code at 0 and the message null.
		if (error != null) {
			mCode = error.getCode();
			mMessage = error.getDescription();
		}
	}

	public ErrorModel(ErrorReason reason) {
		if (reason != null) {
			mCode = reason.getCode();
			mMessage = reason.getMsg();
		}
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
