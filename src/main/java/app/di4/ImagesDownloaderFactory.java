package app.di4;

import app.download.ImagesLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * ImagesLoader comes from module.createImagesLoader with no dependencies. Each get() calls it again,
 * and a null result throws NullPointerException.
 */
public final class ImagesDownloaderFactory implements Factory<ImagesLoader> {
  private final AppModule module;

  private ImagesDownloaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImagesLoader get() {
    return provideImagesDownloader(module);
  }

  public static ImagesDownloaderFactory create(AppModule module) {
    return new ImagesDownloaderFactory(module);
  }

  public static ImagesLoader provideImagesDownloader(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createImagesLoader());
  }
}
