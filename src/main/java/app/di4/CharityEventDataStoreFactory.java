/*
 * Supplies the AppStateStore used for the charity event. The factory passes a Context to
 * CharityEventModule.provideCharityEventDataStore and accepts only a non-null result. The Context
 * is read from its provider at get() time, not at construction.
 */
package app.di4;

import android.content.Context;
import com.rentania.data.AppStateStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventDataStoreFactory implements Factory<AppStateStore> {

  private final CharityEventModule module;
  private final Provider<Context> context;

  private CharityEventDataStoreFactory(CharityEventModule module,
      Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AppStateStore get() {
    // Every call re-reads the Context and asks the module again; whether the same store comes back
    // depends on the module.
    return provideCharityEventDataStore(module, context.get());
  }

  public static CharityEventDataStoreFactory create(CharityEventModule module,
      Provider<Context> context) {
    return new CharityEventDataStoreFactory(module, context);
  }

  public static AppStateStore provideCharityEventDataStore(CharityEventModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventDataStore(context));
  }
}
