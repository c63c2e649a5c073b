/*
 * Dagger factory that builds a SollaVexConfigProvider from a GameConfigsManager through the
 * module. Every get() fetches the configs manager and calls provideSollaVexConfigProvider again,
 * so this class keeps no instance between calls.
 */
package app.sollavex.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.evrito.feature.sollavex.data.SollaVexConfigProvider;

public final class SollaVexConfigProviderFactory implements dagger.internal.Factory<SollaVexConfigProvider> {
  private final SollaVexModule module;

  /**
   * Yields the GameConfigsManager that is handed to the module as config.
   */
  private final dagger.internal.Provider<GameConfigsManager> configProvider;

  private SollaVexConfigProviderFactory(SollaVexModule module,
      dagger.internal.Provider<GameConfigsManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SollaVexConfigProvider get() {
    return provideSollaVexConfigProvider(module, configProvider.get());
  }

  public static SollaVexConfigProviderFactory create(SollaVexModule module,
      dagger.internal.Provider<GameConfigsManager> configProvider) {
    return new SollaVexConfigProviderFactory(module, configProvider);
  }

  public static SollaVexConfigProvider provideSollaVexConfigProvider(SollaVexModule instance,
      GameConfigsManager config) {
    // Throws instead of returning null when the module method yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexConfigProvider(config));
  }
}
