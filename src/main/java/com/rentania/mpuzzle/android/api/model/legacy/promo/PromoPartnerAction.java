/*
 * Gson model of a partner app promotion. It uses the same JSON keys as PromoExtendedAction but has
 * none of its state or step logic, only getters for the parsed fields. Progress is a primitive
 * int, so it reads 0 when the key is missing, while the String fields read null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

public class PromoPartnerAction {
  @SerializedName("action_id")
  public String mActionId;
  @SerializedName("partner_app")
  public String mPartnerApp;
  @SerializedName("app_icon")
  public String mAppIcon;
  @SerializedName("app")
  public String mApp;
  /**
   * An int here, whereas PromoBannerAction keeps progress as a String.
   */
  @SerializedName("progress")
  public int mProgress;
  @SerializedName("complete_condition")
  public String mCompleteCondition;

  @SerializedName("app_path")
  public String mAppPath;

  @SerializedName("start_condition")
  public String mStartCondition;

  @SerializedName("congratulation")
  public String mCongratulation;

  public String getAppPath() {
    return mAppPath;
  }

  public String getStartCondition() {
    return mStartCondition;
  }

  public String getCongratulation() {
    return mCongratulation;
  }

  public String getPartnerApp() {
    return mPartnerApp;
  }

  public String getAppIcon() {
    return mAppIcon;
  }

  public String getApp() {
    return mApp;
  }

  public int getProgress() {
    return mProgress;
  }

  public String getCompleteCondition() {
    return mCompleteCondition;
  }

  public String getActionId() {
    return mActionId;
  }
}
