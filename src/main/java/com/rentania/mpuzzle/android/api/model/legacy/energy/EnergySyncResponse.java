/*
 * Legacy response that describes energy state: the energy value, an interval, the next charge and
 * an infinite flag. Every field is boxed, so each getter returns null when the server left its key
 * out. Callers must check for null before unboxing.
 */
package com.rentania.mpuzzle.android.api.model.legacy.energy;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class EnergySyncResponse extends LegacyResponse {
    /**
     * Read through getInterval, which returns this field under the shorter name.
     */
    @SerializedName("interval")
    private Integer mNextInterval;
    @SerializedName("next_charge")
    private Integer mNextCharge;
    @SerializedName("infinite")
    private Boolean mInfinite;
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
