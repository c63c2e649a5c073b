/*
 * Fills the seven injectable fields of BaseActivity from Dagger providers that are held from
 * construction onward. create wraps the private constructor, and injectMembers takes one value
 * from each provider in a fixed order and hands it to the matching static setter. The setters are
 * public and static, so the injectors of subclasses, FragmentLikeActivityMembersInjector and
 * MainActivityMembersInjector, can assign these inherited fields without holding an instance of
 * this class.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.lanvitec.LanviTecRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Provider names follow the injected field, not the type. This one yields a ShopRepository for
   * mDataController, and packagesRepositoryProvider yields a SocialPuzzleStore for
   * mPackagesRepository.
   */
  private final Provider<ShopRepository> dataControllerProvider;

  private final Provider<LanviTecStaticDao> roomDbControllerProvider;

  private final Provider<SocialPuzzleStore> packagesRepositoryProvider;

  private final Provider<BillingSystem> billingSystemProvider;

  private final Provider<RateItManager> rateItManagerProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<LanviTecRepository> lanviTecProviderProvider;

  /**
   * Private, so create is the only way to obtain an injector. The seven providers are stored as
   * given, with no null checks, so a null provider only fails later, when injectMembers calls get
   * on it.
   */
  private BaseActivityMembersInjector(
      Provider<ShopRepository> dataControllerProvider,
      Provider<LanviTecStaticDao> roomDbControllerProvider,
      Provider<SocialPuzzleStore> packagesRepositoryProvider,
      Provider<BillingSystem> billingSystemProvider,
      Provider<RateItManager> rateItManagerProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTecRepository> lanviTecProviderProvider) {
    this.dataControllerProvider = dataControllerProvider;
    this.roomDbControllerProvider = roomDbControllerProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.rateItManagerProvider = rateItManagerProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.lanviTecProviderProvider = lanviTecProviderProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ShopRepository> dataControllerProvider,
      Provider<LanviTecStaticDao> roomDbControllerProvider,
      Provider<SocialPuzzleStore> packagesRepositoryProvider,
      Provider<BillingSystem> billingSystemProvider,
      Provider<RateItManager> rateItManagerProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTecRepository> lanviTecProviderProvider) {
    return new BaseActivityMembersInjector(
        dataControllerProvider,
        roomDbControllerProvider, 
        packagesRepositoryProvider, 
        billingSystemProvider, 
        rateItManagerProvider, 
        socialHelperProvider, 
        lanviTecProviderProvider);
  }

  /**
   * Writes the field directly, so BaseActivity, which sits in this package, must keep
   * mDataController non-private; the same holds for every setter below. The value is stored
   * exactly as passed, with no null check.
   */
  public static void injectMDataController(BaseActivity instance, ShopRepository mDataController) {
    instance.mDataController = mDataController;
  }

  /**
   * The method and field say RoomBd while the provider field says roomDb; both refer to the same
   * LanviTecStaticDao slot.
   */
  public static void injectMRoomBdController(BaseActivity instance,
      LanviTecStaticDao mRoomBdController) {
    instance.mRoomBdController = mRoomBdController;
  }

  public static void injectMPackagesRepository(BaseActivity instance,
      SocialPuzzleStore mPackagesRepository) {
    instance.mPackagesRepository = mPackagesRepository;
  }

  public static void injectMBillingSystem(BaseActivity instance, BillingSystem mBillingSystem) {
    instance.mBillingSystem = mBillingSystem;
  }

  public static void injectMRateItManager(BaseActivity instance, RateItManager mRateItManager) {
    instance.mRateItManager = mRateItManager;
  }

  public static void injectSocialHelper(BaseActivity instance, SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }

  public static void injectLanviTecProvider(BaseActivity instance,
      LanviTecRepository lanviTecProvider) {
    instance.lanviTecProvider = lanviTecProvider;
  }

  /**
   * Each provider is asked once per call, in declaration order. If any get throws, the fields
   * already set stay set and the rest keep their previous values, so an instance can be left
   * partly injected.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectMDataController(instance, dataControllerProvider.get());
    injectMRoomBdController(instance, roomDbControllerProvider.get());
    injectMPackagesRepository(instance, packagesRepositoryProvider.get());
    injectMBillingSystem(instance, billingSystemProvider.get());
    injectMRateItManager(instance, rateItManagerProvider.get());
    injectSocialHelper(instance, socialHelperProvider.get());
    injectLanviTecProvider(instance, lanviTecProviderProvider.get());
  }
}
