/*
 * Dagger factory that builds a SollaVexSkinProvider from SollaVexStorage through the module's
 * provideSollaVexSkinProvider. Each get() resolves the storage and calls the module again, and a
 * null result makes checkNotNullFromProvides throw.
 */
package app.sollavex.di;

import com.evrito.feature.sollavex.data.SollaVexStorage;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProvider;

public final class SollaVexSkinProviderFactory implements dagger.internal.Factory<SollaVexSkinProvider> {
  private final SollaVexModule module;

  /**
   * Yields SollaVexStorage, the type SollaVexDataStoreFactory builds; SollaVexManagerFactory takes
   * the same type.
   */
  private final dagger.internal.Provider<SollaVexStorage> dataStoreProvider;

  private SollaVexSkinProviderFactory(SollaVexModule module,
      dagger.internal.Provider<SollaVexStorage> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SollaVexSkinProvider get() {
    return provideSollaVexSkinProvider(module, dataStoreProvider.get());
  }

  public static SollaVexSkinProviderFactory create(SollaVexModule module,
      dagger.internal.Provider<SollaVexStorage> dataStoreProvider) {
    return new SollaVexSkinProviderFactory(module, dataStoreProvider);
  }

  public static SollaVexSkinProvider provideSollaVexSkinProvider(SollaVexModule instance,
      SollaVexStorage dataStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexSkinProvider(dataStore));
  }
}
