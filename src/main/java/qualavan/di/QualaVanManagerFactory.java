package qualavan.di;

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider;

/**
 * Builds the sale manager from seven dependencies. Each is held as a provider and resolved only
 * when get() runs, never at construction.
 */
public final class QualaVanManagerFactory implements tk.b_2<com.evrito.feature.qualavan.domain.QualaVanManager> {
  private final QualaVanModule module;

  private final tk.e_2<StartConditionsChecker> startConditionsProvider;

  private final tk.e_2<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider;

  private final tk.e_2<QualaVanSkinProvider> skinProvider;

  private final tk.e_2<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider;

  private final tk.e_2<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider;

  private final tk.e_2<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider;

  private final tk.e_2<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider;

  private QualaVanManagerFactory(QualaVanModule module,
      tk.e_2<StartConditionsChecker> startConditionsProvider,
      tk.e_2<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      tk.e_2<QualaVanSkinProvider> skinProvider,
      tk.e_2<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider,
      tk.e_2<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider,
      tk.e_2<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider,
      tk.e_2<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider) {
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
   * This is the only way to obtain an instance, since the constructor is private. Providers are
   * stored here, not called.
   */
  public static QualaVanManagerFactory create(QualaVanModule module,
      tk.e_2<StartConditionsChecker> startConditionsProvider,
      tk.e_2<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      tk.e_2<QualaVanSkinProvider> skinProvider,
      tk.e_2<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> skinDownloaderProvider,
      tk.e_2<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configProvider,
      tk.e_2<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider,
      tk.e_2<com.rentania.mpuzzle.billing.VipAccountChecker> billingProvider) {
    return new QualaVanManagerFactory(module, startConditionsProvider, loggerProvider, skinProvider, skinDownloaderProvider, configProvider, dataStoreProvider, billingProvider);
  }

  /**
   * Hands every dependency except the module to the module method in the same order. The module
   * decides how the manager is built.
   */
  public static com.evrito.feature.qualavan.domain.QualaVanManager provideQualaVanManager(QualaVanModule instance, StartConditionsChecker startConditionsChecker, com.evrito.feature.qualavan.domain.SaleLogger logger, QualaVanSkinProvider skinProvider, com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader skinDownloader, com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager configManager, com.evrito.feature.qualavan.data.QualaVanDataStore dataStore, com.rentania.mpuzzle.billing.VipAccountChecker vipAccountChecker) {
    return tk.d_2.checkNotNullFromProvides(instance.provideQualaVanManager(startConditionsChecker, logger, skinProvider, skinDownloader, configManager, dataStore, vipAccountChecker));
  }
}
