/*
 * Supplies the SkinRepository from the module's provideFeatureSkinDownloader, which needs a
 * Context. The context provider is not resolved until get(), which resolves it on each call and
 * passes the instance to the static provide method.
 */
package app.di4;

import android.content.Context;
import com.rentania.utils.SkinRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeatureSkinDownloaderFactory implements Factory<SkinRepository> {
  private final AppModule module;

  private final Provider<Context> context;

  private FeatureSkinDownloaderFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public SkinRepository get() {
    return provideFeatureSkinDownloader(module, context.get());
  }

  public static FeatureSkinDownloaderFactory create(AppModule module,
      Provider<Context> context) {
    return new FeatureSkinDownloaderFactory(module, context);
  }

  public static SkinRepository provideFeatureSkinDownloader(AppModule module,
      Context context) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureSkinDownloader(context));
  }
}
