/*
 * Produces a DailyBonusDataStore from an Android Context through
 * DailyBonusModule.provideDailyBonusDataStore. Dagger calls create once with the module and a
 * context provider, then calls get whenever a data store is needed.
 */
package dailybonus.di;

import android.content.Context;

import com.evrito.feature.dailybonus.data.DailyBonusDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DailyBonusDataStoreFactory implements Factory<DailyBonusDataStore> {
  private final DailyBonusModule module;

  private final Provider<Context> contextProvider;

  private DailyBonusDataStoreFactory(DailyBonusModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DailyBonusDataStore get() {
    // The context is fetched at get time, not at construction, so the provider may resolve lazily.
    return provideDailyBonusDataStore(module, contextProvider.get());
  }

  public static DailyBonusDataStoreFactory create(DailyBonusModule module,
      Provider<Context> contextProvider) {
    return new DailyBonusDataStoreFactory(module, contextProvider);
  }

  public static DailyBonusDataStore provideDailyBonusDataStore(DailyBonusModule module,
      Context context) {
    // A null data store from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDailyBonusDataStore(context));
  }
}
