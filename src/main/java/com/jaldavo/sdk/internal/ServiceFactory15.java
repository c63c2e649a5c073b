/*
 * Dagger-style factory that produces a LevelScreenView by asking a RewardFlowProvider to create a
 * presenter from eleven dependencies. create stores the module and the eleven providers without
 * resolving any of them. Each get() resolves every provider and hands the values to
 * provideInstance, which calls createPresenter and rejects a null result. Nothing is cached in
 * this class, so every get() calls the module again.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for {@link LevelScreenView}
 */
public final class ServiceFactory15 implements Factory<LevelScreenView> {
  /**
   * The module whose createPresenter builds the view; it is used on every get().
   */
  private final RewardFlowProvider module;

  /**
   * Each provider field feeds one createPresenter argument. A new dependency needs a field here, a
   * parameter in the constructor, in create and in provideInstance, and a get() call, all in the
   * same position.
   */
  private final Provider<AdCallback> adCallbackProvider;

  private final Provider<AdsMediation> adsMediationProvider;

  private final Provider<PlayerController2> playerControllerProvider;

  private final Provider<VipAccountStorage> vipAccountStorageProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<AdController2> adControllerProvider;

  private final Provider<StartConditionsInteractor> startConditionsProvider;

  private final Provider<BoostsManager> boostsProvider;

  private final Provider<TopBarHelper> topBarHelperProvider;

  private final Provider<RewardListener5> rewardListenerProvider;

  private final Provider<PurchaseState> purchaseStateProvider;

  /**
   * Private, so instances come only from create, which takes the same arguments in the same order.
   */
  private ServiceFactory15(RewardFlowProvider module, Provider<AdCallback> adCallbackProvider,
      Provider<AdsMediation> adsMediationProvider, Provider<PlayerController2> playerControllerProvider,
      Provider<VipAccountStorage> vipAccountStorageProvider, Provider<DeviceHelper> deviceHelperProvider,
      Provider<AdController2> adControllerProvider,
      Provider<StartConditionsInteractor> startConditionsProvider, Provider<BoostsManager> boostsProvider,
      Provider<TopBarHelper> topBarHelperProvider, Provider<RewardListener5> rewardListenerProvider,
      Provider<PurchaseState> purchaseStateProvider) {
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

  /**
   * Creating the factory touches no dependency; resolution is deferred until get().
   */
  public static ServiceFactory15 create(RewardFlowProvider module,
      Provider<AdCallback> adCallbackProvider, Provider<AdsMediation> adsMediationProvider,
      Provider<PlayerController2> playerControllerProvider, Provider<VipAccountStorage> vipAccountStorageProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<AdController2> adControllerProvider,
      Provider<StartConditionsInteractor> startConditionsProvider, Provider<BoostsManager> boostsProvider,
      Provider<TopBarHelper> topBarHelperProvider, Provider<RewardListener5> rewardListenerProvider,
      Provider<PurchaseState> purchaseStateProvider) {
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
    // A null from createPresenter makes checkNotNull throw a NullPointerException instead of
    // returning.
    return Preconditions.checkNotNull(module.createPresenter(adCallback, adsMediation, playerController, vipAccountStorage, deviceHelper, adController, startConditions, boosts, topBarHelper, rewardListener, purchaseState));
  }

  @Override
  public LevelScreenView get() {
    // Providers are resolved left to right in createPresenter's parameter order. If one throws,
    // the later ones are not resolved and createPresenter is not called.
    return provideInstance(module, adCallbackProvider.get(), adsMediationProvider.get(), playerControllerProvider.get(), vipAccountStorageProvider.get(), deviceHelperProvider.get(), adControllerProvider.get(), startConditionsProvider.get(), boostsProvider.get(), topBarHelperProvider.get(), rewardListenerProvider.get(), purchaseStateProvider.get());
  }
}
