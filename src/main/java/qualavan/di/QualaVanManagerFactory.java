/*
 * Supplies a QualaVanManager for Dagger from seven inputs: start conditions, sale logger, skin
 * provider, skin downloader, game configs, data store and VIP account checker. create captures the
 * module and one provider per input, get resolves every provider and hands the results to the
 * static provideQualaVanManager, and that method forwards them in the same order to the module,
 * then rejects a null result. The factory keeps no other state, so each get builds its arguments
 * anew from the providers.
 */
package qualavan.di;

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider;

public final class QualaVanManagerFactory implements dagger.internal.Factory<com.evrito.feature.qualavan.domain.QualaVanManager> {
  /**
   * Module whose provideQualaVanManager does the construction; the same module is used by every
   * get call.
   */
  private final QualaVanModule module;

  /**
   * Providers are kept instead of their values, so nothing is resolved until get runs.
   */
  private final dagger.internal.Provider<StartConditionsChecker> startConditionsProvider;

  private final dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider;

  private final dagger.internal.Provider<QualaVanSkinProvider> skinProvider;

  private final dagger.internal.Provider<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider;

  /**
   * Source of the GameConfigsManager handed to the module as configManager.
   */
  private final dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider;

  private final dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider;

  /**
   * Supplies the VipAccountChecker, passed to the module as its last argument.
   */
  private final dagger.internal.Provider<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider;

  /**
   * Private, so instances come only from create; it only stores the arguments and reads no
   * provider.
   */
  private QualaVanManagerFactory(QualaVanModule module,
      dagger.internal.Provider<StartConditionsChecker> startConditionsProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      dagger.internal.Provider<QualaVanSkinProvider> skinProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider) {
    this.module = module;
    this.startConditionsProvider = startConditionsProvider;
    this.loggerProvider = loggerProvider;
    this.skinProvider = skinProvider;
    this.skinDownloaderProvider = skinDownloaderProvider;
    this.configProvider = configProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public com.evrito.feature.qualavan.domain.QualaVanManager get() {
    // Argument order here must match provideQualaVanManager. Every provider is read again
    // on each call, so each get() passes whatever the providers return at that moment.
    return provideQualaVanManager(module, startConditionsProvider.get(), loggerProvider.get(), skinProvider.get(), skinDownloaderProvider.get(), configProvider.get(), dataStoreProvider.get(), billingProvider.get());
  }

  /**
   * Static entry point for building the factory; the providers are only stored here, not read.
   */
  public static QualaVanManagerFactory create(QualaVanModule module,
      dagger.internal.Provider<StartConditionsChecker> startConditionsProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      dagger.internal.Provider<QualaVanSkinProvider> skinProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider,
      dagger.internal.Provider<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider) {
    return new QualaVanManagerFactory(module, startConditionsProvider, loggerProvider, skinProvider, skinDownloaderProvider, configProvider, dataStoreProvider, billingProvider);
  }

  /**
   * Usable without a factory when the arguments are already resolved; the module receives them in
   * the same order, minus itself, and checkNotNullFromProvides throws a NullPointerException if
   * the module returns null.
   */
  public static com.evrito.feature.qualavan.domain.QualaVanManager provideQualaVanManager(QualaVanModule instance, StartConditionsChecker startConditionsChecker, com.evrito.feature.qualavan.domain.SaleLogger logger, QualaVanSkinProvider skinProvider, com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader skinDownloader, com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager configManager, com.evrito.feature.qualavan.data.QualaVanDataStore dataStore, com.rentania.mpuzzle.billing.VipAccountChecker vipAccountChecker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQualaVanManager(startConditionsChecker, logger, skinProvider, skinDownloader, configManager, dataStore, vipAccountChecker));
  }
}
