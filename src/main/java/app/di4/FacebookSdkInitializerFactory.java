package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the AdvertisingProvider from createAdvertisingProvider. The Context is held as a provider
 * and resolved on each get(), so nothing is fetched when the factory is created.
 */
public final class FacebookSdkInitializerFactory implements Factory<AdvertisingProvider> {
  private final AppModule module;

  private final Provider<Context> context;

  private FacebookSdkInitializerFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AdvertisingProvider get() {
    return provideFacebookSdkInitializer(module, context.get());
  }

  public static FacebookSdkInitializerFactory create(AppModule module,
      Provider<Context> context) {
    return new FacebookSdkInitializerFactory(module, context);
  }

  public static AdvertisingProvider provideFacebookSdkInitializer(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.createAdvertisingProvider(context));
  }
}
