/*
 * Gson model of one promo banner: its id, an image map, the app, a link and the condition for
 * showing it.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PromoBanner {
  @SerializedName("banner_id")
  public String mBannerId;
  /**
   * Values are keyed by whatever strings the JSON object uses. The map is null when the images key
   * is absent.
   */
  @SerializedName("images")
  public HashMap<String, String> mImages;
  @SerializedName("app")
  public String mApp;
  @SerializedName("banner_href")
  public String mBannerHref;
  @SerializedName("condition")
  public PromoBannerCondition mCondition;
}
