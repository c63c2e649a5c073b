/*
 * Supplies a PackageFileLoader that AppModule2.providePicassoImageDownloader builds with no
 * inputs. The factory only keeps the module and forwards to it on each get().
 */
package app.di4;

import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoImageDownloaderFactory implements Factory<PackageFileLoader> {
  private final AppModule2 module;

  private PicassoImageDownloaderFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public PackageFileLoader get() {
    return providePicassoImageDownloader(module);
  }

  public static PicassoImageDownloaderFactory create(AppModule2 module) {
    return new PicassoImageDownloaderFactory(module);
  }

  public static PackageFileLoader providePicassoImageDownloader(AppModule2 instance) {
    // A null module result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePicassoImageDownloader());
  }
}
