/*
 * Produces the ConversionNewOffersRepository that both BraneDorNewManagerFactory and
 * BraneDorNewPresenterFactory depend on. It does this by passing five dependencies to
 * BraneDorNewModule.provideConversionNewStartConditionInteractor. Three of them, ShopRepository,
 * GameConfigsManager and BraneDorNewDataStore, are also inputs of BraneDorNewManagerFactory, while
 * GameSettings and StartConditionsChecker appear only here. Like its siblings, it holds providers,
 * resolves them in order on get(), and turns a null result into an exception.
 */
package app.di.conversionnew;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConversionNewStartConditionInteractorFactory implements Factory<ConversionNewOffersRepository> {
  private final BraneDorNewModule offersModule;

  /**
   * GameSettings and StartConditionsChecker are needed by no other factory here, so changes to
   * their bindings affect only this repository.
   */
  private final Provider<GameSettings> gameConstants;

  private final Provider<StartConditionsChecker> startConditionsChecker;

  private final Provider<ShopRepository> marketApi;

  private final Provider<GameConfigsManager> legacyConfigs;

  private final Provider<BraneDorNewDataStore> conversionNewService;

  /**
   * Only create() calls this constructor, forwarding its arguments unchanged and in the same
   * order.
   */
  private ConversionNewStartConditionInteractorFactory(BraneDorNewModule offersModule,
      Provider<GameSettings> gameConstants, Provider<StartConditionsChecker> startConditionsChecker,
      Provider<ShopRepository> marketApi, Provider<GameConfigsManager> legacyConfigs,
      Provider<BraneDorNewDataStore> conversionNewService) {
    this.offersModule = offersModule;
    this.gameConstants = gameConstants;
    this.startConditionsChecker = startConditionsChecker;
    this.marketApi = marketApi;
    this.legacyConfigs = legacyConfigs;
    this.conversionNewService = conversionNewService;
  }

  @Override
  public ConversionNewOffersRepository get() {
    // Each call resolves all five providers left to right and asks the module for a new
    // repository; nothing here caches it.
    return provideConversionNewStartConditionInteractor(offersModule, gameConstants.get(), startConditionsChecker.get(), marketApi.get(), legacyConfigs.get(), conversionNewService.get());
  }

  public static ConversionNewStartConditionInteractorFactory create(BraneDorNewModule offersModule,
      Provider<GameSettings> gameConstants, Provider<StartConditionsChecker> startConditionsChecker,
      Provider<ShopRepository> marketApi, Provider<GameConfigsManager> legacyConfigs,
      Provider<BraneDorNewDataStore> conversionNewService) {
    return new ConversionNewStartConditionInteractorFactory(offersModule, gameConstants, startConditionsChecker, marketApi, legacyConfigs, conversionNewService);
  }

  public static ConversionNewOffersRepository provideConversionNewStartConditionInteractor(
      BraneDorNewModule offersModule, GameSettings gameConstants,
      StartConditionsChecker startConditionsChecker, ShopRepository marketApi,
      GameConfigsManager legacyConfigs, BraneDorNewDataStore conversionNewService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(offersModule.provideConversionNewStartConditionInteractor(gameConstants, startConditionsChecker, marketApi, legacyConfigs, conversionNewService));
  }
}
