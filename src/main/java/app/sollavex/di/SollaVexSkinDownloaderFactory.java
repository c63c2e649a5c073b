/*
 * Dagger factory that builds a SollaVexSkinDownloader through the module from a Context, a
 * SkinRepository, a SollaVexLogger and an EvritoAnalyticsManager. create stores the four
 * providers. Each get() resolves them once, in that order, and passes the values to
 * provideSollaVexSkinDownloader, which forwards them to the module and throws if it returns null.
 * No downloader is kept between calls.
 */
package app.sollavex.di;

import android.content.Context;

import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader;
import com.evrito.feature.sollavex.domain.SollaVexLogger;

public final class SollaVexSkinDownloaderFactory implements dagger.internal.Factory<SollaVexSkinDownloader> {
  private final SollaVexModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Yields the SkinRepository that is passed to the module as fileManager.
   */
  private final dagger.internal.Provider<SkinRepository> fileManagerProvider;

  /**
   * Yields the SollaVexLogger, the type SollaVexLoggerFactory builds.
   */
  private final dagger.internal.Provider<SollaVexLogger> loggerProvider;

  private final dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider;

  private SollaVexSkinDownloaderFactory(SollaVexModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<SkinRepository> fileManagerProvider,
      dagger.internal.Provider<SollaVexLogger> loggerProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SollaVexSkinDownloader get() {
    return provideSollaVexSkinDownloader(module, contextProvider.get(), fileManagerProvider.get(), loggerProvider.get(), analyticsProvider.get());
  }

  public static SollaVexSkinDownloaderFactory create(SollaVexModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<SkinRepository> fileManagerProvider,
      dagger.internal.Provider<SollaVexLogger> loggerProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    // Every parameter type differs, so a swapped argument fails to compile.
    return new SollaVexSkinDownloaderFactory(module, contextProvider, fileManagerProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Static, so it can be called with ready values and without any providers or factory.
   */
  public static SollaVexSkinDownloader provideSollaVexSkinDownloader(SollaVexModule instance,
      Context context, SkinRepository fileManager, SollaVexLogger logger,
      EvritoAnalyticsManager analytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexSkinDownloader(context, fileManager, logger, analytics));
  }
}
