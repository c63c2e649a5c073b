package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of api/user/ip_geo/: the country of the caller's IP under "data". getData returns null
 * when that key is absent.
 */
public class CountryIpResponse extends LegacyResponse {
    @SerializedName("data")
    private CountryIp mData;

    public CountryIp getData() {
        return mData;
    }

    public static class CountryIp {
        @SerializedName("country_code")
        private String mCountryCode;

        public String getCountryCode() {
            return mCountryCode;
        }
    }
}
