/*
 * Supplies AsyncSettings for dependency injection: get() pulls a Context from its provider and
 * hands it to AppModule2.provideAppDataStore, and the static provideAppDataStore turns a null
 * result into a NullPointerException.
 */
package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppDataStoreFactory implements Factory<AsyncSettings> {
  private final AppModule2 appModule;

  private final Provider<Context> context;

  private AppDataStoreFactory(AppModule2 appModule, Provider<Context> context) {
    this.appModule = appModule;
    this.context = context;
  }

  @Override
  public AsyncSettings get() {
    // A fresh Context is fetched on every call, and this factory keeps no AsyncSettings between
    // calls.
    return provideAppDataStore(appModule, context.get());
  }

  public static AppDataStoreFactory create(AppModule2 appModule, Provider<Context> context) {
    return new AppDataStoreFactory(appModule, context);
  }

  public static AsyncSettings provideAppDataStore(AppModule2 appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideAppDataStore(context));
  }
}
