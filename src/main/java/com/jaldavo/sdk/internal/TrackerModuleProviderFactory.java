/*
 * Dagger factory for PackagesTextProvider: create stores the module with Context,
 * VipAccountStorage and StartFlowSinglePuzzlesAbTest providers, and get resolves all three and
 * forwards them to provideInstance, which asks module.createPackagesTextProvider for the result.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TrackerModuleProviderFactory implements Factory<PackagesTextProvider> {
  private final PackagesComponentFactory module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the VipAccountStorage that provideInstance receives as userConfig.
   */
  private final Provider<VipAccountStorage> userConfigProvider;

  /**
   * Supplies the StartFlowSinglePuzzlesAbTest that provideInstance receives as settings.
   */
  private final Provider<StartFlowSinglePuzzlesAbTest> settingsProvider;

  private TrackerModuleProviderFactory(PackagesComponentFactory module,
      Provider<Context> contextProvider, Provider<VipAccountStorage> userConfigProvider,
      Provider<StartFlowSinglePuzzlesAbTest> settingsProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigProvider = userConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PackagesTextProvider get() {
    // Providers are resolved again on each get, in the order context, user config, settings.
    return provideInstance(module, contextProvider.get(), userConfigProvider.get(), settingsProvider.get());
  }

  public static TrackerModuleProviderFactory create(PackagesComponentFactory module,
      Provider<Context> contextProvider, Provider<VipAccountStorage> userConfigProvider,
      Provider<StartFlowSinglePuzzlesAbTest> settingsProvider) {
    return new TrackerModuleProviderFactory(module, contextProvider, userConfigProvider, settingsProvider);
  }

  /**
   * Static, so callers holding resolved values can build the text provider without a factory; the
   * result passes through ProvisionChecks.checkNotNull.
   */
  public static PackagesTextProvider provideInstance(PackagesComponentFactory module, Context context,
      VipAccountStorage userConfig, StartFlowSinglePuzzlesAbTest settings) {
    return ProvisionChecks.checkNotNull(module.createPackagesTextProvider(context, userConfig, settings));
  }
}
