/*
 * Supplies a SkinDownloader through a Dagger-style factory. create captures the module and three
 * providers, and each get call pulls a repository, game settings and server list from those
 * providers and hands them to the module's provideSkinDownloader. The static provideSkinDownloader
 * can also be called directly with ready instances, and it rejects a null result from the module.
 */
package app.di.skins;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class SkinDownloaderFactory implements Factory<SkinDownloader> {
  private final SkinDownloaderModule module;

  private final Provider<SkinRepository> skinsProvider;

  private final Provider<GameSettings> settingsProvider;

  private final Provider<ApiServers> apiProvider;

  private SkinDownloaderFactory(SkinDownloaderModule module,
      Provider<SkinRepository> skinsProvider,
      Provider<GameSettings> settingsProvider,
      Provider<ApiServers> apiProvider) {
    this.module = module;
    this.skinsProvider = skinsProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SkinDownloader get() {
    // The providers are queried on every get call, so whether the three dependencies are shared or
    // fresh depends on how those providers are scoped.
    return provideSkinDownloader(module, skinsProvider.get(), settingsProvider.get(), apiProvider.get());
  }

  public static SkinDownloaderFactory create(SkinDownloaderModule module,
      Provider<SkinRepository> skinsProvider,
      Provider<GameSettings> settingsProvider,
      Provider<ApiServers> apiProvider) {
    return new SkinDownloaderFactory(module, skinsProvider, settingsProvider, apiProvider);
  }

  public static SkinDownloader provideSkinDownloader(SkinDownloaderModule instance,
      SkinRepository skins, GameSettings settings, ApiServers api) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null SkinDownloader.
    return Preconditions.checkNotNullFromProvides(instance.provideSkinDownloader(skins, settings, api));
  }
}
