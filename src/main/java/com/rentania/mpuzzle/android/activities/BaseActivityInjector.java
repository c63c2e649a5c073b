package com.rentania.mpuzzle.android.activities;

import com.jaldavo.sdk.internal.BillingSystem2;
import com.jaldavo.sdk.internal.ShopRepository;
import com.jaldavo.sdk.internal.ActionProgressStore;
import com.jaldavo.sdk.internal.RoomDbController;
import com.jaldavo.sdk.internal.RateItManager;
import com.jaldavo.sdk.internal.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

/**
 * Static setters that write BaseActivity fields directly, with no null checks. They must run
 * before the activity reads those fields.
 */
public final class BaseActivityInjector {

  public static void setLanviTecProvider(BaseActivity instance,
      ActionProgressStore lanviTecProvider) {
    instance.lanviTecProvider = lanviTecProvider;
  }

  public static void setBillingSystem(BaseActivity instance, BillingSystem2 mBillingSystem) {
    instance.mBillingSystem = mBillingSystem;
  }

  public static void setDataController(BaseActivity instance, ShopRepository mDataController) {
    instance.mDataController = mDataController;
  }

  public static void setPackagesRepository(BaseActivity instance,
      SocialPuzzleStore mPackagesRepository) {
    instance.mPackagesRepository = mPackagesRepository;
  }

  public static void setRateItManager(BaseActivity instance, RateItManager mRateItManager) {
    instance.mRateItManager = mRateItManager;
  }

  /**
   * The setter name is kept as it stands; it writes mRoomBdController.
   */
  public static void setRoomBdController(BaseActivity instance,
      RoomDbController mRoomBdController) {
    instance.mRoomBdController = mRoomBdController;
  }

  public static void setSocialHelper(BaseActivity instance, SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }
}
