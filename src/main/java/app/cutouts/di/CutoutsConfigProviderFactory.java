/*
 * Builds a CutoutsConfigProvider by handing a GameConfigsManager to
 * CutoutsModule.provideCutoutsConfigProvider. The manager is fetched from its provider only when
 * get() runs, not when the factory is created. The result is the config input that
 * CutoutsProviderFactory passes on to the module.
 */
package app.cutouts.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.cutouts.CutoutsConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CutoutsConfigProviderFactory implements Factory<CutoutsConfigProvider> {
  private final CutoutsModule component;

  private final Provider<GameConfigsManager> configProvider;

  private CutoutsConfigProviderFactory(CutoutsModule component,
      Provider<GameConfigsManager> configProvider) {
    this.component = component;
    this.configProvider = configProvider;
  }

  @Override
  public CutoutsConfigProvider get() {
    // Each call asks the GameConfigsManager provider again and calls the module again, because
    // this class keeps no result between calls.
    return provideCutoutsConfigProvider(component, configProvider.get());
  }

  public static CutoutsConfigProviderFactory create(CutoutsModule component,
      Provider<GameConfigsManager> configProvider) {
    return new CutoutsConfigProviderFactory(component, configProvider);
  }

  public static CutoutsConfigProvider provideCutoutsConfigProvider(CutoutsModule instance,
      GameConfigsManager config) {
    return Preconditions.checkNotNullFromProvides(instance.provideCutoutsConfigProvider(config));
  }
}
