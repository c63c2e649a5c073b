/*
 * Supplies the MissionConfigSource binding by handing the GameConfigsManager from its provider to
 * MissionsModule.provideMissionsConfigProvider. The factory keeps only the module and that one
 * provider, and it resolves the provider on each get().
 */
package app.di.missions;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.missions.MissionConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsConfigProviderFactory implements Factory<MissionConfigSource> {
  private final MissionsModule module;

  private final Provider<GameConfigsManager> configProvider;

  private MissionsConfigProviderFactory(MissionsModule module,
      Provider<GameConfigsManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public MissionConfigSource get() {
    // create() never calls the provider, so the config manager is first resolved here, when a
    // MissionConfigSource is requested.
    return provideMissionsConfigProvider(module,
        configProvider.get());
  }

  public static MissionsConfigProviderFactory create(
      MissionsModule module, Provider<GameConfigsManager> configProvider) {
    return new MissionsConfigProviderFactory(module, configProvider);
  }

  public static MissionConfigSource provideMissionsConfigProvider(
      MissionsModule instance,
      GameConfigsManager configProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsConfigProvider(configProvider));
  }
}
