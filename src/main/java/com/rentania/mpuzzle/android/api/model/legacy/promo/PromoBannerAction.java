/*
 * Gson model of a banner action record. It holds the action, banner and target app ids plus
 * source, language, orientation, platform and progress. Every field is a String, progress
 * included, unlike the int progress in PromoPartnerAction.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

public class PromoBannerAction {
  @SerializedName("action_id")
  public String mActionId;
  @SerializedName("type")
  public String mType;
  @SerializedName("target_app_id")
  public String mAppId;
  @SerializedName("banner_src")
  public String mBannerSrc;
  @SerializedName("banner_id")
  public String mBannerId;
  @SerializedName("lang")
  public String mLanguage;
  @SerializedName("orientation")
  public String mOrientation;
  @SerializedName("platform")
  public String mPlatform;
  @SerializedName("progress")
  public String mProgress;
}
