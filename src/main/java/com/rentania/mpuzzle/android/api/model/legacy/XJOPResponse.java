/*
 * Response to a batch of commands: the returns key holds the per-command results, and on error the
 * reason is turned into an ErrorModel on request.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.api.model.xjopp.ErrorReason;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XJOPResponse extends BaseResponse {

	@SerializedName("returns")
	private List<CommandResults> mResults;

	@SerializedName("salt")
	private String mSalt;

	@SerializedName("reason")
	private ErrorReason mErrorReason;
	
	@SerializedName("location")
	public String mLocation;

	public List<CommandResults> getResults() {
		return mResults;
	}

	@Override
	public boolean isSuccess() {
		// Any status other than err counts as success, not only ok.
		return !mStatus.equals(STATUS_ERROR);
	}

	@Override
	public ErrorModel getError() {
		// Wraps the parsed reason; a missing reason gives code 0 and a null message.
		return new ErrorModel(mErrorReason);
	}
}
