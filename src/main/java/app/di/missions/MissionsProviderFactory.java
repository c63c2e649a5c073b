package app.di.missions;

import com.rentania.mpuzzle.android.constansts.AppConstants;
import com.rentania.mpuzzle.android.interactor.AppInteractor;
import com.rentania.mpuzzle.android.missions.MissionConfigSource;
import com.rentania.mpuzzle.android.missions.MissionProvider;
import com.rentania.mpuzzle.android.missions.MissionsStore;
import com.rentania.mpuzzle.android.social.helpers.SocialHelper;
import com.rentania.mpuzzle.android.user.UserManager;
import com.rentania.mpuzzle.android.user.behaviour.UserBehaviour;
import com.rentania.mpuzzle.billing.BillingManager;
import com.rentania.mpuzzle.database.Database;
import com.rentania.utils.lanvitec.LanviTecManager;
import com.evrito.api.ApiClient;
import emailsubscription.EmailSubscriptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the MissionProvider for MissionsManagerFactory. It takes the MissionConfigSource and
 * MissionsStore from sibling factories plus ten app-wide services.
 */
public final class MissionsProviderFactory implements Factory<MissionProvider> {
  private final MissionsModule module;

  private final Provider<MissionConfigSource> configProvider;

  private final Provider<Database> database;

  private final Provider<AppInteractor> interactor;

  private final Provider<UserManager> userManager;

  private final Provider<ApiClient> api;

  private final Provider<MissionsStore> missionsStore;

  private final Provider<EmailSubscriptionLogger> logger;

  private final Provider<SocialHelper> socialHelper;

  private final Provider<LanviTecManager> lanviTec;

  private final Provider<BillingManager> billing;

  private final Provider<AppConstants> constants;

  private final Provider<UserBehaviour> userBehaviour;

  private MissionsProviderFactory(MissionsModule module, Provider<MissionConfigSource> configProvider,
      Provider<Database> database, Provider<AppInteractor> interactor,
      Provider<UserManager> userManager, Provider<ApiClient> api, Provider<MissionsStore> missionsStore,
      Provider<EmailSubscriptionLogger> logger, Provider<SocialHelper> socialHelper,
      Provider<LanviTecManager> lanviTec, Provider<BillingManager> billing,
      Provider<AppConstants> constants, Provider<UserBehaviour> userBehaviour) {
    this.module = module;
    this.configProvider = configProvider;
    this.database = database;
    this.interactor = interactor;
    this.userManager = userManager;
    this.api = api;
    this.missionsStore = missionsStore;
    this.logger = logger;
    this.socialHelper = socialHelper;
    this.lanviTec = lanviTec;
    this.billing = billing;
    this.constants = constants;
    this.userBehaviour = userBehaviour;
  }

  @Override
  public MissionProvider get() {
    // All twelve providers are resolved on each call, in the listed order. MissionsStore is also
    // requested by MissionsManagerFactory, so one manager build asks the store provider twice.
    // Whether that yields one store or two depends on how the provider is set up.
    return provideMissionsProvider(module,
        configProvider.get(),
        database.get(),
        interactor.get(),
        userManager.get(),
        api.get(),
        missionsStore.get(),
        logger.get(),
        socialHelper.get(),
        lanviTec.get(),
        billing.get(),
        constants.get(),
        userBehaviour.get());
  }

  public static MissionsProviderFactory create(
      MissionsModule module,
      Provider<MissionConfigSource> configProvider,
      Provider<Database> database,
      Provider<AppInteractor> interactor,
      Provider<UserManager> userManager,
      Provider<ApiClient> api,
      Provider<MissionsStore> missionsStore,
      Provider<EmailSubscriptionLogger> logger, Provider<SocialHelper> socialHelper,
      Provider<LanviTecManager> lanviTec, Provider<BillingManager> billing,
      Provider<AppConstants> constants, Provider<UserBehaviour> userBehaviour) {
    return new MissionsProviderFactory(module, configProvider, database, interactor, userManager, api, missionsStore, logger, socialHelper, lanviTec, billing, constants, userBehaviour);
  }

  /**
   * The twelve arguments must stay in the module method's order. Each type appears only once, so a
   * swap shows up as a compile error rather than a silent mix-up.
   */
  public static MissionProvider provideMissionsProvider(
      MissionsModule instance,
      MissionConfigSource configProvider,
      Database database,
      AppInteractor interactor,
      UserManager userManager,
      ApiClient api,
      MissionsStore missionsStore,
      EmailSubscriptionLogger logger, SocialHelper socialHelper,
      LanviTecManager lanviTec, BillingManager billing,
      AppConstants constants, UserBehaviour userBehaviour) {
    // The module's return value is null-checked before it is handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsProvider(configProvider, database, interactor, userManager, api, missionsStore, logger, socialHelper, lanviTec, billing, constants, userBehaviour));
  }
}
