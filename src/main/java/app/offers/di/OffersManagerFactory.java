package app.offers.di;

import app.belvador.BelvaDorManager;
import app.weldedex.codes.ObdeVik;
import app.weldedex.codes.NonPayedDiscountOfferSource;
import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import app.rewards.ActivityProvider;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.payer.PayerStatusManager;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import moneybox2.MoneyboxOffer;
import offers.NonPayedDiscountOffer;
import offers.noads.VelnoNixState;

/**
 * Assembles the OffersManager from 21 dependencies. These include the BelvaDorManager,
 * VelnoNixState, NonPayedDiscountOffer and ObdeVik that the other factories in this package
 * supply.
 */
public final class OffersManagerFactory implements Factory<OffersManager> {
  private final OffersSystemModule module;

  /**
   * The CoroutineScope value is passed first to the module method.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ActivityProvider> appSettingsProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<OffersStorage> offerSettingsProvider;

  private final Provider<BelvaDorManager> belvaDorManagerProvider;

  private final Provider<VelnoNixState> velnoNixManagerProvider;

  private final Provider<NonPayedDiscountOffer> nonPayedDiscountOfferManagerProvider;

  private final Provider<BraneDorManager> conversionProvider;

  /**
   * Supplies a BraneDorLogger, not conversion logic as the name reads. It is passed right
   * after the BraneDorManager.
   */
  private final Provider<BraneDorLogger> conversionLogicProvider;

  /**
   * Supplies a NonPayedDiscountOfferSource despite the name.
   */
  private final Provider<NonPayedDiscountOfferSource> apiProvider;

  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Supplies a GoldPackStorage despite the name.
   */
  private final Provider<GoldPackStorage> userSessionProvider;

  private final Provider<ObdeVik> obdeVikManagerProvider;

  private final Provider<AdSettings> adSettingsProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  /**
   * Supplies a MoneyboxOffer despite the name.
   */
  private final Provider<MoneyboxOffer> networkProvider;

  private final Provider<ConversionNewOffersRepository> newConversionProvider;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private final Provider<PayerStatusManager> payerProvider;

  /**
   * Supplies a VipAccountChecker and is the last argument handed to the module.
   */
  private final Provider<VipAccountChecker> billingProvider;

  /**
   * Only create() calls this constructor. The parameter order here, in create() and in get() must
   * stay identical. The 21 types are all distinct, so a swap fails to compile unless one type is
   * assignable to another.
   */
  private OffersManagerFactory(OffersSystemModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ActivityProvider> appSettingsProvider, Provider<GameSettings> constantsProvider,
      Provider<OffersStorage> offerSettingsProvider,
      Provider<BelvaDorManager> belvaDorManagerProvider,
      Provider<VelnoNixState> velnoNixManagerProvider,
      Provider<NonPayedDiscountOffer> nonPayedDiscountOfferManagerProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<BraneDorLogger> conversionLogicProvider,
      Provider<NonPayedDiscountOfferSource> apiProvider,
      Provider<ShopRepository> marketApiProvider, Provider<GoldPackStorage> userSessionProvider,
      Provider<ObdeVik> obdeVikManagerProvider, Provider<AdSettings> adSettingsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<MoneyboxOffer> networkProvider,
      Provider<ConversionNewOffersRepository> newConversionProvider,
      Provider<SubscribeManager> userProvider, Provider<BehaviourConfig> userBehaviourProvider,
      Provider<PayerStatusManager> payerProvider, Provider<VipAccountChecker> billingProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.constantsProvider = constantsProvider;
    this.offerSettingsProvider = offerSettingsProvider;
    this.belvaDorManagerProvider = belvaDorManagerProvider;
    this.velnoNixManagerProvider = velnoNixManagerProvider;
    this.nonPayedDiscountOfferManagerProvider = nonPayedDiscountOfferManagerProvider;
    this.conversionProvider = conversionProvider;
    this.conversionLogicProvider = conversionLogicProvider;
    this.apiProvider = apiProvider;
    this.marketApiProvider = marketApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.obdeVikManagerProvider = obdeVikManagerProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.networkProvider = networkProvider;
    this.newConversionProvider = newConversionProvider;
    this.userProvider = userProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.payerProvider = payerProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public OffersManager get() {
    // All 21 providers are resolved in argument order before the module runs. Any that build
    // eagerly, such as the offer factories above, do so here, and an exception from one aborts the
    // whole construction. When bindings are unscoped, the OffersStorage passed directly may not be
    // the instance held by the BelvaDorManager, VelnoNixState or NonPayedDiscountOffer built in
    // the same call.
    return provideOffersManager(module, coroutineScopeProvider.get(), appSettingsProvider.get(), constantsProvider.get(), offerSettingsProvider.get(), belvaDorManagerProvider.get(), velnoNixManagerProvider.get(), nonPayedDiscountOfferManagerProvider.get(), conversionProvider.get(), conversionLogicProvider.get(), apiProvider.get(), marketApiProvider.get(), userSessionProvider.get(), obdeVikManagerProvider.get(), adSettingsProvider.get(), startConditionsProvider.get(), networkProvider.get(), newConversionProvider.get(), userProvider.get(), userBehaviourProvider.get(), payerProvider.get(), billingProvider.get());
  }

  public static OffersManagerFactory create(OffersSystemModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ActivityProvider> appSettingsProvider, Provider<GameSettings> constantsProvider,
      Provider<OffersStorage> offerSettingsProvider,
      Provider<BelvaDorManager> belvaDorManagerProvider,
      Provider<VelnoNixState> velnoNixManagerProvider,
      Provider<NonPayedDiscountOffer> nonPayedDiscountOfferManagerProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<BraneDorLogger> conversionLogicProvider,
      Provider<NonPayedDiscountOfferSource> apiProvider,
      Provider<ShopRepository> marketApiProvider, Provider<GoldPackStorage> userSessionProvider,
      Provider<ObdeVik> obdeVikManagerProvider, Provider<AdSettings> adSettingsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<MoneyboxOffer> networkProvider,
      Provider<ConversionNewOffersRepository> newConversionProvider,
      Provider<SubscribeManager> userProvider, Provider<BehaviourConfig> userBehaviourProvider,
      Provider<PayerStatusManager> payerProvider, Provider<VipAccountChecker> billingProvider) {
    // This is the only way to obtain the factory. The module and providers are stored as given and
    // first used when get() runs.
    return new OffersManagerFactory(module, coroutineScopeProvider, appSettingsProvider, constantsProvider, offerSettingsProvider, belvaDorManagerProvider, velnoNixManagerProvider, nonPayedDiscountOfferManagerProvider, conversionProvider, conversionLogicProvider, apiProvider, marketApiProvider, userSessionProvider, obdeVikManagerProvider, adSettingsProvider, startConditionsProvider, networkProvider, newConversionProvider, userProvider, userBehaviourProvider, payerProvider, billingProvider);
  }

  public static OffersManager provideOffersManager(OffersSystemModule instance,
      CoroutineScope coroutineScope, ActivityProvider appSettings, GameSettings constants,
      OffersStorage offerSettings, BelvaDorManager belvaDorManager,
      VelnoNixState velnoNixManager, NonPayedDiscountOffer nonPayedDiscountOfferManager,
      BraneDorManager conversion, BraneDorLogger conversionLogic,
      NonPayedDiscountOfferSource api, ShopRepository marketApi, GoldPackStorage userSession,
      ObdeVik obdeVikManager, AdSettings adSettings,
      StartConditionsChecker startConditions, MoneyboxOffer network,
      ConversionNewOffersRepository newConversion, SubscribeManager user,
      BehaviourConfig userBehaviour, PayerStatusManager payer, VipAccountChecker billing) {
    // A null OffersManager from the module throws NullPointerException here. No partially built
    // manager is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOffersManager(coroutineScope, appSettings, constants, offerSettings, belvaDorManager, velnoNixManager, nonPayedDiscountOfferManager, conversion, conversionLogic, api, marketApi, userSession, obdeVikManager, adSettings, startConditions, network, newConversion, user, userBehaviour, payer, billing));
  }
}
