/*
 * Supplies CharityEventSkinDownloader for dependency injection from a Context, a SkinRepository, a
 * Logger2 and the analytics manager, all passed to
 * CharityEventModule.provideCharityEventsSkinDownloader. get() resolves the four providers in
 * declaration order and then delegates to the static method. That method can also be called
 * directly with ready values, and it throws NullPointerException if the module returns null.
 */
package app.di4;

import android.content.Context;
import com.rentania.data.skin.CharityEventSkinDownloader;
import com.rentania.domain.Logger2;
import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventsSkinDownloaderFactory implements Factory<CharityEventSkinDownloader> {
  private final CharityEventModule module;

  private final Provider<Context> context;

  private final Provider<SkinRepository> settings;

  private final Provider<Logger2> gateway;

  private final Provider<EvritoAnalyticsManager> analytics;

  /**
   * Reachable only through create.
   */
  private CharityEventsSkinDownloaderFactory(CharityEventModule module, Provider<Context> context,
      Provider<SkinRepository> settings, Provider<Logger2> gateway,
      Provider<EvritoAnalyticsManager> analytics) {
    this.module = module;
    this.context = context;
    this.settings = settings;
    this.gateway = gateway;
    this.analytics = analytics;
  }

  @Override
  public CharityEventSkinDownloader get() {
    // Each call fetches all four dependencies again, so the downloader is built from whatever the
    // providers return at that moment.
    return provideCharityEventsSkinDownloader(module, context.get(), settings.get(), gateway.get(), analytics.get());
  }

  public static CharityEventsSkinDownloaderFactory create(CharityEventModule module,
      Provider<Context> context, Provider<SkinRepository> settings, Provider<Logger2> gateway,
      Provider<EvritoAnalyticsManager> analytics) {
    return new CharityEventsSkinDownloaderFactory(module, context, settings, gateway, analytics);
  }

  public static CharityEventSkinDownloader provideCharityEventsSkinDownloader(
      CharityEventModule module, Context context, SkinRepository settings, Logger2 gateway,
      EvritoAnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventsSkinDownloader(context, settings, gateway, analytics));
  }
}
