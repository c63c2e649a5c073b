/*
 * Supplies a QualaVanSkinDownloader for Dagger from a Context, a SkinRepository, a SaleLogger and
 * an EvritoAnalyticsManager. create stores the module with one provider per input; get resolves
 * all four and calls the static provideQualaVanSkinDownloader, which forwards them to the module
 * and throws on a null result.
 */
package qualavan.di;

import android.content.Context;

import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

public final class QualaVanSkinDownloaderFactory implements dagger.internal.Factory<com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader> {
  private final QualaVanModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Provides the SkinRepository passed as the module's second argument.
   */
  private final dagger.internal.Provider<SkinRepository> utilsProvider;

  private final dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider;

  private final dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Private, so instances come only from create; it stores the arguments and reads no provider.
   */
  private QualaVanSkinDownloaderFactory(QualaVanModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<SkinRepository> utilsProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader get() {
    // Argument order must match provideQualaVanSkinDownloader: context, repository,
    // logger, then analytics.
    return provideQualaVanSkinDownloader(module, contextProvider.get(), utilsProvider.get(), loggerProvider.get(), analyticsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs, so each get call sees what the
   * providers return at that moment.
   */
  public static QualaVanSkinDownloaderFactory create(QualaVanModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<SkinRepository> utilsProvider,
      dagger.internal.Provider<com.evrito.feature.qualavan.domain.SaleLogger> loggerProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new QualaVanSkinDownloaderFactory(module, contextProvider, utilsProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Callable directly when the arguments are already resolved; the module gets them in the same
   * order, without itself.
   */
  public static com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader provideQualaVanSkinDownloader(QualaVanModule instance, Context context, SkinRepository utils, com.evrito.feature.qualavan.domain.SaleLogger logger, EvritoAnalyticsManager analyticsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQualaVanSkinDownloader(context, utils, logger, analyticsManager));
  }
}
