/*
 * Static setters that each store one dependency into a field of a given BaseActivity, so that
 * dependency injection code can fill the activity's fields from outside the class. Each call
 * writes exactly one field and nothing else; values are stored as passed, null included.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

/**
 * Has no instance state of its own, and the calls may run in any order. Each setter overwrites its
 * field, so calling one twice keeps only the last value.
 */
public final class BaseActivityInjector {

  public static void setLanviTecProvider(BaseActivity instance,
      LanviTecRepository lanviTecProvider) {
    instance.lanviTecProvider = lanviTecProvider;
  }

  public static void setBillingSystem(BaseActivity instance, BillingSystem mBillingSystem) {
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

  public static void setRoomBdController(BaseActivity instance,
      LanviTecStaticDao mRoomBdController) {
    instance.mRoomBdController = mRoomBdController;
  }

  public static void setSocialHelper(BaseActivity instance, SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }
}
