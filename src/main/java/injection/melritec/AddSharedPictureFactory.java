/*
 * Supplies StoreMelriTecHash instances through the module's provideAddSharedPicture, taking the
 * same five dependency types in the same order as the SaveMelriTecHash factory in this package.
 * create stores the module and the providers. Each get call resolves all five providers anew and
 * passes the results through the static provideAddSharedPicture, whose null check turns a null
 * module result into a NullPointerException.
 */
package injection.melritec;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.api.ApiServers;
import com.evrito.feature.melritec.data.MelriTecDataHolder;
import com.evrito.feature.melritec.data.MelriTecDataStore;
import com.evrito.feature.melritec.domain.MessageLogger;
import com.evrito.feature.melritec.domain.StoreMelriTecHash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for StoreMelriTecHash, wired to the same five dependency types as
 * AddSharedImageFactory. Instances come only from create.
 */
public final class AddSharedPictureFactory implements Factory<StoreMelriTecHash> {
  private final MelriTecModule module;

  private final Provider<ApiServers> apiProvider;

  private final Provider<MelriTecDataStore> dataStore;

  private final Provider<MelriTecDataHolder> infoScheduler;

  private final Provider<MessageLogger> logger;

  private final Provider<ShopRepository> marketApi;

  private AddSharedPictureFactory(MelriTecModule module, Provider<ApiServers> apiProvider,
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

  public static AddSharedPictureFactory create(MelriTecModule module,
      Provider<ApiServers> apiProvider, Provider<MelriTecDataStore> dataStore,
      Provider<MelriTecDataHolder> infoScheduler, Provider<MessageLogger> logger,
      Provider<ShopRepository> marketApi) {
    return new AddSharedPictureFactory(module, apiProvider, dataStore, infoScheduler, logger, marketApi);
  }

  /**
   * Callable without a factory instance when the dependencies are already at hand; it makes the
   * same module call and null check that get goes through.
   */
  public static StoreMelriTecHash provideAddSharedPicture(MelriTecModule instance,
      ApiServers api, MelriTecDataStore dataStore,
      MelriTecDataHolder infoScheduler, MessageLogger logger, ShopRepository marketApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddSharedPicture(api, dataStore, infoScheduler, logger, marketApi));
  }

  @Override
  public StoreMelriTecHash get() {
    // Each provider's get runs on every call, so whether the five arguments are shared or fresh
    // objects depends on how those providers are bound, not on this factory.
    return provideAddSharedPicture(module, apiProvider.get(), dataStore.get(), infoScheduler.get(), logger.get(), marketApi.get());
  }
}
