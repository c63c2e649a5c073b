/*
 * Model of a banner's details: its ids, the banner and cp URLs, the platform and the portrait
 * image source. It implements Serializable and all of its fields are Strings, so the whole object
 * can be written with Java serialization.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoBannerInfo implements Serializable {
  @SerializedName("banner_id")
  public String mBannerId;
  @SerializedName("banner_url")
  public String mBannerUrl;
  @SerializedName("platform")
  public String mPlatform;
  @SerializedName("target_app_id")
  public String mAppId;
  @SerializedName("cp_url")
  public String mPromoUrl;
  @SerializedName("portrait_src")
  public String mImageSrc;
}
