package app.sollavex.di;

import android.content.Context;

import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader;
import com.evrito.feature.sollavex.domain.SollaVexLogger;

/**
 * Each get() asks all four providers again and calls the module again. Any reuse of instances
 * depends on the providers or the module.
 */
public final class SollaVexSkinDownloaderFactory implements tk.b_2<SollaVexSkinDownloader> {
  private final SollaVexModule module;

  private final tk.e_2<Context> contextProvider;

  /**
   * Despite the name, this provider supplies a SkinRepository.
   */
  private final tk.e_2<SkinRepository> fileManagerProvider;

  private final tk.e_2<SollaVexLogger> loggerProvider;

  private final tk.e_2<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Private, so instances come only from create.
   */
  private SollaVexSkinDownloaderFactory(SollaVexModule module,
      tk.e_2<Context> contextProvider, tk.e_2<SkinRepository> fileManagerProvider,
      tk.e_2<SollaVexLogger> loggerProvider,
      tk.e_2<EvritoAnalyticsManager> analyticsProvider) {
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
      tk.e_2<Context> contextProvider, tk.e_2<SkinRepository> fileManagerProvider,
      tk.e_2<SollaVexLogger> loggerProvider,
      tk.e_2<EvritoAnalyticsManager> analyticsProvider) {
    return new SollaVexSkinDownloaderFactory(module, contextProvider, fileManagerProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Static entry point. Arguments go to the module in the order context, fileManager, logger,
   * analytics, and the result passes through checkNotNullFromProvides.
   */
  public static SollaVexSkinDownloader provideSollaVexSkinDownloader(SollaVexModule instance,
      Context context, SkinRepository fileManager, SollaVexLogger logger,
      EvritoAnalyticsManager analytics) {
    return tk.d_2.checkNotNullFromProvides(instance.provideSollaVexSkinDownloader(context, fileManager, logger, analytics));
  }
}
