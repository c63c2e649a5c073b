/*
 * Builds ConversionCallback objects for a Dagger-generated graph. create stores a module and four
 * providers. Each get() asks those providers for the offer manager, logger, device helper and
 * reward callback. It then passes them to provideConversionCallback, which calls the module's
 * createPopupController.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConversionCallbackProvider implements Factory<ConversionCallback> {
  private final PopupFactory module;

  private final Provider<BraneDorNewManager> offerManagerProvider;

  private final Provider<Logger10> loggerProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<RewardCallback4> rewardCallbackProvider;

  private ConversionCallbackProvider(PopupFactory module, Provider<BraneDorNewManager> offerManagerProvider,
      Provider<Logger10> loggerProvider, Provider<DeviceHelper> deviceHelperProvider,
      Provider<RewardCallback4> rewardCallbackProvider) {
    this.module = module;
    this.offerManagerProvider = offerManagerProvider;
    this.loggerProvider = loggerProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.rewardCallbackProvider = rewardCallbackProvider;
  }

  @Override
  public ConversionCallback get() {
    // Every call resolves all four providers again, so whether the same dependency instances are
    // reused is decided by those providers, not here.
    return provideConversionCallback(module, offerManagerProvider.get(), loggerProvider.get(), deviceHelperProvider.get(), rewardCallbackProvider.get());
  }

  public static ConversionCallbackProvider create(PopupFactory module,
      Provider<BraneDorNewManager> offerManagerProvider, Provider<Logger10> loggerProvider,
      Provider<DeviceHelper> deviceHelperProvider, Provider<RewardCallback4> rewardCallbackProvider) {
    return new ConversionCallbackProvider(module, offerManagerProvider, loggerProvider, deviceHelperProvider, rewardCallbackProvider);
  }

  public static ConversionCallback provideConversionCallback(PopupFactory module,
      BraneDorNewManager offerManager, Logger10 logger, DeviceHelper deviceHelper, RewardCallback4 rewardCallback) {
    // checkNotNullFromProvides throws a NullPointerException if createPopupController returns
    // null, so callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(module.createPopupController(offerManager, logger, deviceHelper, rewardCallback));
  }
}
