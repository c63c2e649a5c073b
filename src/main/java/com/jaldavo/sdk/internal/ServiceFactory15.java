package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory for {@link LevelScreenView}
 */
public final class ServiceFactory15 implements Factory<LevelScreenView> {
  /**
   * The module whose createPresenter builds each LevelScreenView.
   */
  private final RewardFlowProvider module;

  private final Provider3<AdCallback> adCallbackProvider;

  private final Provider3<AdsMediation> adsMediationProvider;

  private final Provider3<PlayerController2> playerControllerProvider;

  private final Provider3<VipAccountStorage> vipAccountStorageProvider;

  private final Provider3<DeviceHelper> deviceHelperProvider;

  private final Provider3<AdController2> adControllerProvider;

  private final Provider3<StartConditionsInteractor> startConditionsProvider;

  private final Provider3<BoostsManager> boostsProvider;

  private final Provider3<TopBarHelper> topBarHelperProvider;

  private final Provider3<RewardListener5> rewardListenerProvider;

  private final Provider3<PurchaseState> purchaseStateProvider;

  /**
   * The constructor is private. Instances come only from create.
   */
  private ServiceFactory15(RewardFlowProvider module, Provider3<AdCallback> adCallbackProvider,
      Provider3<AdsMediation> adsMediationProvider, Provider3<PlayerController2> playerControllerProvider,
      Provider3<VipAccountStorage> vipAccountStorageProvider, Provider3<DeviceHelper> deviceHelperProvider,
      Provider3<AdController2> adControllerProvider,
      Provider3<StartConditionsInteractor> startConditionsProvider, Provider3<BoostsManager> boostsProvider,
      Provider3<TopBarHelper> topBarHelperProvider, Provider3<RewardListener5> rewardListenerProvider,
      Provider3<PurchaseState> purchaseStateProvider) {
    this.module = module;
    this.adCallbackProvider = adCallbackProvider;
    this.adsMediationProvider = adsMediationProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.vipAccountStorageProvider = vipAccountStorageProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.adControllerProvider = adControllerProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.boostsProvider = boostsProvider;
    this.topBarHelperProvider = topBarHelperProvider;
    this.rewardListenerProvider = rewardListenerProvider;
    this.purchaseStateProvider = purchaseStateProvider;
  }

  public static ServiceFactory15 create(RewardFlowProvider module,
      Provider3<AdCallback> adCallbackProvider, Provider3<AdsMediation> adsMediationProvider,
      Provider3<PlayerController2> playerControllerProvider, Provider3<VipAccountStorage> vipAccountStorageProvider,
      Provider3<DeviceHelper> deviceHelperProvider,
      Provider3<AdController2> adControllerProvider,
      Provider3<StartConditionsInteractor> startConditionsProvider, Provider3<BoostsManager> boostsProvider,
      Provider3<TopBarHelper> topBarHelperProvider, Provider3<RewardListener5> rewardListenerProvider,
      Provider3<PurchaseState> purchaseStateProvider) {
    // Every provider has a distinct type argument, so passing arguments in the wrong order fails
    // to compile.
    return new ServiceFactory15(module, adCallbackProvider, adsMediationProvider, playerControllerProvider, vipAccountStorageProvider, deviceHelperProvider, adControllerProvider, startConditionsProvider, boostsProvider, topBarHelperProvider, rewardListenerProvider, purchaseStateProvider);
  }

  /**
   * Builds the view from dependencies that are already resolved, without going through providers.
   * The result of createPresenter is passed through Preconditions.checkNotNull before it is
   * returned.
   */
  public static LevelScreenView provideInstance(RewardFlowProvider module,
      AdCallback adCallback, AdsMediation adsMediation, PlayerController2 playerController, VipAccountStorage vipAccountStorage, DeviceHelper deviceHelper, AdController2 adController,
      StartConditionsInteractor startConditions,
      BoostsManager boosts, TopBarHelper topBarHelper, RewardListener5 rewardListener, PurchaseState purchaseState) {
    return Preconditions.checkNotNull(module.createPresenter(adCallback, adsMediation, playerController, vipAccountStorage, deviceHelper, adController, startConditions, boosts, topBarHelper, rewardListener, purchaseState));
  }

  @Override
  public LevelScreenView get() {
    // Every call resolves all eleven providers, from left to right in parameter order, and calls
    // createPresenter again. This factory caches nothing, so any reuse depends on the providers or
    // the module.
    return provideInstance(module, adCallbackProvider.get(), adsMediationProvider.get(), playerControllerProvider.get(), vipAccountStorageProvider.get(), deviceHelperProvider.get(), adControllerProvider.get(), startConditionsProvider.get(), boostsProvider.get(), topBarHelperProvider.get(), rewardListenerProvider.get(), purchaseStateProvider.get());
  }
}
