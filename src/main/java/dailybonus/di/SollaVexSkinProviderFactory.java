/*
 * Builds a DailyBonusSkinProvider from a DailyBonusDataStore via
 * DailyBonusModule.provideSollaVexSkinProvider. The data store provider is typically fed by
 * DailyBonusDataStoreFactory, so this factory sits one step after it in the dependency chain.
 */
package dailybonus.di;

import com.evrito.feature.dailybonus.data.DailyBonusDataStore;
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SollaVexSkinProviderFactory implements Factory<DailyBonusSkinProvider> {
  private final DailyBonusModule module;

  private final Provider<DailyBonusDataStore> dataStoreProvider;

  private SollaVexSkinProviderFactory(DailyBonusModule module,
      Provider<DailyBonusDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DailyBonusSkinProvider get() {
    // The data store is fetched on each get, so a new skin provider may wrap a new store unless
    // either binding is scoped.
    return provideSollaVexSkinProvider(module, dataStoreProvider.get());
  }

  public static SollaVexSkinProviderFactory create(DailyBonusModule module,
      Provider<DailyBonusDataStore> dataStoreProvider) {
    return new SollaVexSkinProviderFactory(module, dataStoreProvider);
  }

  public static DailyBonusSkinProvider provideSollaVexSkinProvider(DailyBonusModule module,
      DailyBonusDataStore dataStore) {
    // Any null skin provider from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSollaVexSkinProvider(dataStore));
  }
}
