/*
 * Serializable holder of a country, a name and a platform, read and written by Gson under the keys
 * country, name and platform. The platform stays android unless the three-argument constructor
 * sets it.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocaleInfo implements Serializable {

  @SerializedName("country")
  public String mCountry;

  @SerializedName("name")
  public String mName;

  @SerializedName("platform")
  String mPlatform = "android";

  public LocaleInfo() {}

  public String getCountry() {
    return mCountry;
  }

  public String getName() {
    return mName;
  }

  public String getPlatform() {
    return mPlatform;
  }

  public LocaleInfo(String country, String name) {
    this();
    mCountry = country;
    mName = name;
  }

  public LocaleInfo(String country, String name, String platform) {
    this(country, name);
    mPlatform = platform;
  }
}
