/*
 * Serializable model of a partner promotion whose integer progress drives both its state and its
 * step count. getExtendedPromoState maps progress to one of three states, and isStarted and
 * isFinished compare against that result. getMaxSteps and getRewardPackId look up the partner app
 * in PromoExtendedConstants, and getDoneSteps builds on getMaxSteps. isCompleted is a separate
 * public flag.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoExtendedAction implements Serializable {
  public enum ExtendedPromoState {
    PROMO_NOT_STARTED, PROMO_STARTED, PROMO_FINISHED;
  }

  @SerializedName("action_id")
  public String mActionId;
  @SerializedName("partner_app")
  public String mPartnerApp;
  @SerializedName("app_icon")
  public String mAppIcon;
  @SerializedName("app")
  public String mApp;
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

  /**
   * Finished is checked first. Progress of 100 or more is finished, any other non-zero value
   * (negatives included) is started, and only exactly 0 is not started.
   */
  public ExtendedPromoState getExtendedPromoState() {
    if(mProgress >= 100) {
      return ExtendedPromoState.PROMO_FINISHED;
    } else if(mProgress != 0) {
      return ExtendedPromoState.PROMO_STARTED;
    } else {
      return ExtendedPromoState.PROMO_NOT_STARTED;
    }
  }

 public boolean isStarted() {
    return getExtendedPromoState() == ExtendedPromoState.PROMO_STARTED;
  }

  public boolean isFinished() {
    return getExtendedPromoState() == ExtendedPromoState.PROMO_FINISHED;
  }

  /**
   * Converts progress into whole steps using the percent width of one step. With 3 max steps the
   * width is 100 / 3 = 33, so progress 50 gives 1, 66 gives 2, and 99 or 100 gives 3. Negative
   * progress is clamped to 0 first.
   */
  public int getDoneSteps() {
    int stepsDivider = 100 / getMaxSteps();
    return Math.max(0, mProgress) / stepsDivider;
  }

  /**
   * Returns 0 when the partner app has no entry in PromoExtendedConstants.
   */
  public int getMaxSteps() {
    return PromoExtendedConstants.getExtendMaxSteps(mPartnerApp);
  }

  /**
   * Returns null for partner apps that PromoExtendedConstants does not register.
   */
  public String getRewardPackId() {
    return PromoExtendedConstants.getRewardCode(mPartnerApp);
  }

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

  public boolean isCompleted() {
    return isCompleted;
  }

  /**
   * Plain public flag with no SerializedName. getExtendedPromoState does not read it.
   */
  public boolean isCompleted;
}
