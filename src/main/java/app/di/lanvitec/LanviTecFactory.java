/*
 * Assembles the LanviTec object from eleven injected dependencies by delegating to the module.
 * create() stores the module and the eleven providers. get() resolves every provider in a fixed
 * order and passes the values to the static provide method, which forwards them to the module and
 * rejects a null result. The provider fields are final and only read, so one factory instance can
 * serve repeated get() calls, and each call resolves all eleven providers again.
 */
package app.di.lanvitec;

import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.utils.lanvitec.PlayableForPackageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import shop.purchase.ProductPurchaseAction;

public final class LanviTecFactory implements Factory<LanviTec> {
  private final LanviTecModule module;

  /**
   * The CoroutineScope instance is passed to the module unchanged. This class only calls get() on the
   * provider.
   */
  private final Provider<CoroutineScope> coroutineScope;

  /**
   * Despite its name, this holds a Provider of the com.rentania LanviTecRepository, the same type
   * that LanviTecProviderFactory returns.
   */
  private final Provider<LanviTecRepository> lanviTecProvider;

  private final Provider<AdSettings> adSettings;

  private final Provider<LevelManager> levelManager;

  private final Provider<GameSettings> gameConstants;

  /**
   * The field is named userProfile, but its provider yields a RewardCalculator, which fills the
   * module's sixth argument.
   */
  private final Provider<RewardCalculator> userProfile;

  private final Provider<EvritoAnalyticsManager> analytics;

  private final Provider<StartConditionsChecker> startConditions;

  private final Provider<MissionEventBus> missionManager;

  /**
   * The field is named productCatalog, but its provider yields a ProductPurchaseAction.
   */
  private final Provider<ProductPurchaseAction> productCatalog;

  private final Provider<PlayableForPackageStore> lanviTecDataStore;

  /**
   * Private, so instances come only through create(). Arguments are stored as given with no null
   * checks, so a null provider shows up only when get() dereferences it.
   */
  private LanviTecFactory(LanviTecModule module,
      Provider<CoroutineScope> coroutineScope, Provider<LanviTecRepository> lanviTecProvider,
      Provider<AdSettings> adSettings, Provider<LevelManager> levelManager,
      Provider<GameSettings> gameConstants, Provider<RewardCalculator> userProfile,
      Provider<EvritoAnalyticsManager> analytics, Provider<StartConditionsChecker> startConditions,
      Provider<MissionEventBus> missionManager, Provider<ProductPurchaseAction> productCatalog,
      Provider<PlayableForPackageStore> lanviTecDataStore) {
    this.module = module;
    this.coroutineScope = coroutineScope;
    this.lanviTecProvider = lanviTecProvider;
    this.adSettings = adSettings;
    this.levelManager = levelManager;
    this.gameConstants = gameConstants;
    this.userProfile = userProfile;
    this.analytics = analytics;
    this.startConditions = startConditions;
    this.missionManager = missionManager;
    this.productCatalog = productCatalog;
    this.lanviTecDataStore = lanviTecDataStore;
  }

  public static LanviTecFactory create(LanviTecModule module,
      Provider<CoroutineScope> coroutineScope, Provider<LanviTecRepository> lanviTecProvider,
      Provider<AdSettings> adSettings, Provider<LevelManager> levelManager,
      Provider<GameSettings> gameConstants, Provider<RewardCalculator> userProfile,
      Provider<EvritoAnalyticsManager> analytics, Provider<StartConditionsChecker> startConditions,
      Provider<MissionEventBus> missionManager, Provider<ProductPurchaseAction> productCatalog,
      Provider<PlayableForPackageStore> lanviTecDataStore) {
    return new LanviTecFactory(module, coroutineScope, lanviTecProvider, adSettings, levelManager, gameConstants, userProfile, analytics, startConditions, missionManager, productCatalog, lanviTecDataStore);
  }

  /**
   * Static entry that takes already-resolved values, letting callers skip the providers. Its
   * arguments mirror the module method's parameter list one to one, and checkNotNullFromProvides
   * turns a null result into a NullPointerException.
   */
  public static LanviTec provideLanviTec$app_marketNormalRelease(LanviTecModule module,
      CoroutineScope coroutineScope, LanviTecRepository lanviTecProvider,
      AdSettings adSettings, LevelManager levelManager, GameSettings gameConstants,
      RewardCalculator userProfile, EvritoAnalyticsManager analytics,
      StartConditionsChecker startConditions, MissionEventBus missionManager,
      ProductPurchaseAction productCatalog, PlayableForPackageStore lanviTecDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideLanviTec$app_marketNormalRelease(coroutineScope, lanviTecProvider, adSettings, levelManager, gameConstants, userProfile, analytics, startConditions, missionManager, productCatalog, lanviTecDataStore));
  }

  @Override
  public LanviTec get() {
    // Each call resolves all eleven providers left to right, in constructor order, before the
    // module runs. An exception from any provider aborts construction before the module method is
    // reached.
    return provideLanviTec$app_marketNormalRelease(module, coroutineScope.get(), lanviTecProvider.get(), adSettings.get(), levelManager.get(), gameConstants.get(), userProfile.get(), analytics.get(), startConditions.get(), missionManager.get(), productCatalog.get(), lanviTecDataStore.get());
  }
}
