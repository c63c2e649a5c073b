/*
 * Produces a SkinDownloader by passing a Context, a SkinRepository, a DailyBonusLogger and an
 * analytics manager to DailyBonusModule.provideSollaVexSkinDownloader. Dagger builds the factory
 * through create and calls get per request, resolving all four providers each time. The logger
 * provider can chain into SollaVexLoggerFactory, so the downloader and other consumers may receive
 * the same or separate logger instances depending on scoping.
 */
package dailybonus.di;

import android.content.Context;

import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.dailybonus.data.skin.SkinDownloader;
import com.evrito.feature.dailybonus.domain.DailyBonusLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SollaVexSkinDownloaderFactory implements Factory<SkinDownloader> {
  private final DailyBonusModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite the field name, this supplies the SkinRepository passed as skinRepository below.
   */
  private final Provider<SkinRepository> utilsProvider;

  private final Provider<DailyBonusLogger> sollaVexLoggerProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private SollaVexSkinDownloaderFactory(DailyBonusModule module,
      Provider<Context> contextProvider, Provider<SkinRepository> utilsProvider,
      Provider<DailyBonusLogger> sollaVexLoggerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.sollaVexLoggerProvider = sollaVexLoggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SkinDownloader get() {
    // Providers resolve in argument order, context first and analytics last; an exception from one
    // stops the rest and skips the module call.
    return provideSollaVexSkinDownloader(module, contextProvider.get(), utilsProvider.get(), sollaVexLoggerProvider.get(), analyticsProvider.get());
  }

  public static SollaVexSkinDownloaderFactory create(DailyBonusModule module,
      Provider<Context> contextProvider, Provider<SkinRepository> utilsProvider,
      Provider<DailyBonusLogger> sollaVexLoggerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new SollaVexSkinDownloaderFactory(module, contextProvider, utilsProvider, sollaVexLoggerProvider, analyticsProvider);
  }

  public static SkinDownloader provideSollaVexSkinDownloader(DailyBonusModule module,
      Context context, SkinRepository skinRepository, DailyBonusLogger sollaVexLogger,
      EvritoAnalyticsManager analytics) {
    // NullPointerException is thrown here if the module returns no downloader.
    return Preconditions.checkNotNullFromProvides(module.provideSollaVexSkinDownloader(context, skinRepository, sollaVexLogger, analytics));
  }
}
