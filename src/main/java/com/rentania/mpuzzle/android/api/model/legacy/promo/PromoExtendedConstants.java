/*
 * Static registry of extended promotions keyed by partner app id, where each entry holds a step
 * count and a reward pack id. The map is built once in the static initializer and wrapped as
 * unmodifiable, so lookups from PromoExtendedAction always see the same two apps. Each lookup
 * returns a fallback for an unknown id: false, 0 or null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.promo;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PromoExtendedConstants {

  public static final String SOLITAIRE = "msolitaire";
  public static final String MUSEUM = "museum";

  private static final String SOLITAIRE_PACK_ID = "00001274";
  private static final String MUSEUM_PACK_ID = "00001275";
  /**
   * Both partners share this step count. PromoExtendedAction divides 100 by it, which gives 33
   * percent per step.
   */
  private static final int MAX_STEPS = 3;

  private static Map<String, PromoExtend> mPromoMap;

  static {
    Map<String, PromoExtend> map = new HashMap<>();
    map.put(SOLITAIRE, new PromoExtend(SOLITAIRE, MAX_STEPS, SOLITAIRE_PACK_ID));
    map.put(MUSEUM, new PromoExtend(MUSEUM, MAX_STEPS, MUSEUM_PACK_ID));
    // Wrapped so that callers cannot change the table after the class loads.
    mPromoMap = Collections.unmodifiableMap(map);
  }

  public static boolean isPromoExist(String partnerApp) {
    return mPromoMap.get(partnerApp) != null;
  }

  public static int getExtendMaxSteps(String partnerApp) {
    PromoExtend extend = mPromoMap.get(partnerApp);
    if(extend != null) {
      return extend.mStepCount;
    }
    return 0;
  }

  @Nullable
  public static String getRewardCode(String partnerApp) {
    PromoExtend extend = mPromoMap.get(partnerApp);
    if(extend != null) {
      return extend.mRewardCode;
    }
    return null;
  }

  /**
   * Value holder for one registered promotion. Only its constructor writes the fields.
   */
  public static class PromoExtend {
    private String mExtendAppId;
    private int mStepCount;
    private String mRewardCode;
    PromoExtend(String extendAppId, int stepCount, String rewardCode) {
      mExtendAppId = extendAppId;
      mStepCount = stepCount;
      mRewardCode = rewardCode;
    }
  }
}
