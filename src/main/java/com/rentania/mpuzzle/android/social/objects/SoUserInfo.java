/*
 * Serializable user profile with name, country, platform and coordinates, mapped by Gson and
 * convertible to a map through build. The constructors chain, and each one adds fields to the one
 * before.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class SoUserInfo implements Serializable {

    public SoUserInfo() {
    }

    public SoUserInfo(String country, String name) {
        this();
        mCountry = country;
        mName = name;
    }

    public SoUserInfo(String country, String name, String platform) {
        this(country, name);
        mPlatform = platform;
    }

    @SerializedName("name")
    public String mName;

    @SerializedName("country")
    public String mCountry;

    /**
     * Defaults to "android"; of the constructors, only the three-argument one replaces it.
     */
    @SerializedName("platform")
    String mPlatform = "android";

    @SerializedName("latitude")
    public Float latitude;

    @SerializedName("longitude")
    public Float longitude;

    /**
     * Puts country and name only when they are non-null, and always puts platform. Latitude and
     * longitude are never included. For example, SoUserInfo("US", null) gives {country=US,
     * platform=android}.
     */
    public HashMap<String, Object> build() {
        HashMap<String, Object> user = new HashMap<>();
        if (mCountry != null) {
            user.put("country", mCountry);
        }
        if (mName != null) {
            user.put("name", mName);
        }
        user.put("platform", mPlatform);
        return user;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getPlatform() {
        return mPlatform;
    }
}
