package app.di4;

import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no state apart from the module. Each get() delegates to createPackDownloadEvents, so sharing a
 * single instance is up to the module.
 */
public final class PackDownloadProgressPublisherFactory implements Factory<PackDownloadEvents> {
  private final AppModule appComponent;

  private PackDownloadProgressPublisherFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public PackDownloadEvents get() {
    return providePackDownloadProgressPublisher(appComponent);
  }

  public static PackDownloadProgressPublisherFactory create(AppModule appComponent) {
    return new PackDownloadProgressPublisherFactory(appComponent);
  }

  public static PackDownloadEvents providePackDownloadProgressPublisher(AppModule appComponent) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(appComponent.createPackDownloadEvents());
  }
}
