package app.sollavex.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.evrito.feature.sollavex.data.SollaVexConfigProvider;

/**
 * Each get() asks configProvider again and calls the module again. Any reuse depends on the
 * provider or the module.
 */
public final class SollaVexConfigProviderFactory implements tk.b_2<SollaVexConfigProvider> {
  private final SollaVexModule module;

  private final tk.e_2<GameConfigsManager> configProvider;

  /**
   * Private, so instances come only from create.
   */
  private SollaVexConfigProviderFactory(SollaVexModule module,
      tk.e_2<GameConfigsManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SollaVexConfigProvider get() {
    return provideSollaVexConfigProvider(module, configProvider.get());
  }

  public static SollaVexConfigProviderFactory create(SollaVexModule module,
      tk.e_2<GameConfigsManager> configProvider) {
    return new SollaVexConfigProviderFactory(module, configProvider);
  }

  /**
   * Static entry point that calls the module directly. The result passes through
   * checkNotNullFromProvides.
   */
  public static SollaVexConfigProvider provideSollaVexConfigProvider(SollaVexModule instance,
      GameConfigsManager config) {
    return tk.d_2.checkNotNullFromProvides(instance.provideSollaVexConfigProvider(config));
  }
}
