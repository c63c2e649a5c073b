/*
 * A Dagger factory for a DeviceIdentityStore, which AppModule.createXcfServerSettings builds from
 * a Context and GameSettings. Both inputs sit behind providers and are resolved only inside get(),
 * the Context first and then GameSettings. The static provideDeviceIdRepository turns a null store
 * from the module into a NullPointerException.
 */
package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceIdRepositoryFactory implements Factory<DeviceIdentityStore> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GameSettings> gameSettingsProvider;

  private DeviceIdRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<GameSettings> gameSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  public static DeviceIdRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<GameSettings> gameSettingsProvider) {
    return new DeviceIdRepositoryFactory(module, contextProvider, gameSettingsProvider);
  }

  /**
   * Builds the DeviceIdentityStore through module.createXcfServerSettings from a Context and GameSettings.
   * A null result throws NullPointerException.
   */
  public static DeviceIdentityStore provideDeviceIdRepository(AppModule module, Context context, GameSettings gameSettings) {
    return Preconditions.checkNotNullFromProvides(module.createXcfServerSettings(context, gameSettings));
  }

  @Override
  public DeviceIdentityStore get() {
    // Both providers are asked again on every call. The module and the bindings' scopes decide
    // whether the returned store is new or shared.
    return provideDeviceIdRepository(this.module, this.contextProvider.get(), this.gameSettingsProvider.get());
  }
}
