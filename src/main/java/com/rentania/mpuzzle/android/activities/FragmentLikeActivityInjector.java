/*
 * Static setters that each store one injected dependency into a field of a given
 * FragmentLikeActivity, so that injection code can fill fields the activity reads during its
 * lifecycle. Each call writes one field as passed, null included.
 */
package com.rentania.mpuzzle.android.activities;

import com.jaldavo.sdk.internal.FragmentHelper;
import com.jaldavo.sdk.internal.LanviTec;
import com.jaldavo.sdk.internal.ScreenNavigator2;
import com.jaldavo.sdk.internal.HeatmapManager;
import com.jaldavo.sdk.internal.IntentHandler;

/**
 * Has no state, and a repeated call overwrites the earlier value. The activity reads
 * heatmapManager on every touch, so it must be set before any touch arrives.
 */
public final class FragmentLikeActivityInjector {

  public static void setHeatmapManager(FragmentLikeActivity instance, HeatmapManager heatmapManager) {
    instance.heatmapManager = heatmapManager;
  }

  public static void setLanviTec(FragmentLikeActivity instance, LanviTec mLanviTec) {
    instance.mLanviTec = mLanviTec;
  }

  public static void setIntentNavigationHandler(FragmentLikeActivity instance,
      IntentHandler mIntentNavigationHandler) {
    instance.mIntentNavigationHandler = mIntentNavigationHandler;
  }

  public static void setFragmentHelper(FragmentLikeActivity instance, FragmentHelper fragmentHelper) {
    instance.fragmentHelper = fragmentHelper;
  }

  public static void setNavigation(FragmentLikeActivity instance, ScreenNavigator2 mNavigation) {
    instance.mNavigation = mNavigation;
  }
}
