/*
 * Supplies SaveMelriTecHash instances by pulling five dependencies from their providers and
 * passing them, with the stored MelriTecModule, to the module's provideAddSharedImage. create
 * captures the module and the providers once. Each get call then resolves every provider again, in
 * parameter order, and routes the values through the static provideAddSharedImage. That method
 * throws a NullPointerException if the module returns null.
 */
package injection.melritec;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.api.ApiServers;
import com.evrito.feature.melritec.data.MelriTecDataHolder;
import com.evrito.feature.melritec.data.MelriTecDataStore;
import com.evrito.feature.melritec.domain.MessageLogger;
import com.evrito.feature.melritec.domain.SaveMelriTecHash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for SaveMelriTecHash. The constructor is private, so create is the only
 * way to obtain one.
 */
public final class AddSharedImageFactory implements Factory<SaveMelriTecHash> {
  private final MelriTecModule module;

  private final Provider<ApiServers> apiProvider;

  private final Provider<MelriTecDataStore> dataStore;

  private final Provider<MelriTecDataHolder> infoScheduler;

  private final Provider<MessageLogger> logger;

  private final Provider<ShopRepository> marketApi;

  private AddSharedImageFactory(MelriTecModule module, Provider<ApiServers> apiProvider,
      Provider<MelriTecDataStore> dataStore,
      Provider<MelriTecDataHolder> infoScheduler, Provider<MessageLogger> logger,
      Provider<ShopRepository> marketApi) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataStore = dataStore;
    this.infoScheduler = infoScheduler;
    this.logger = logger;
    this.marketApi = marketApi;
  }

  public static AddSharedImageFactory create(MelriTecModule module,
      Provider<ApiServers> apiProvider, Provider<MelriTecDataStore> dataStore,
      Provider<MelriTecDataHolder> infoScheduler, Provider<MessageLogger> logger,
      Provider<ShopRepository> marketApi) {
    return new AddSharedImageFactory(module, apiProvider, dataStore, infoScheduler, logger, marketApi);
  }

  /**
   * Static entry point that skips the providers, so code already holding the five values can build
   * the object directly; it applies the same null check that get relies on.
   */
  public static SaveMelriTecHash provideAddSharedImage(MelriTecModule instance,
      ApiServers api, MelriTecDataStore dataStore,
      MelriTecDataHolder infoScheduler, MessageLogger logger, ShopRepository marketApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddSharedImage(api, dataStore, infoScheduler, logger, marketApi));
  }

  @Override
  public SaveMelriTecHash get() {
    // Arguments follow the module method's parameter order: api, data store, holder, logger, then
    // shop repository.
    return provideAddSharedImage(module, apiProvider.get(), dataStore.get(), infoScheduler.get(), logger.get(), marketApi.get());
  }
}
