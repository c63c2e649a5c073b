/*
 * Gson model for energy sync state: an infinite flag, an interval, the next charge and the current
 * value. Every field is a boxed type, so each getter returns null when its key is absent, and
 * callers must check before unboxing.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class EnergySyncResponse extends LegacyResponse {
	@SerializedName("infinite")
	private Boolean mInfinite;
	@SerializedName("interval")
	private Integer mNextInterval;
	@SerializedName("next_charge")
	private Integer mNextCharge;
	@SerializedName("energy_value")
	private Long mValue;

	public Boolean getInfinite() {
		return mInfinite;
	}

	public Integer getInterval() {
		return mNextInterval;
	}

	public Integer getNextCharge() {
		return mNextCharge;
	}

	public Long getValue() {
		return mValue;
	}
}
