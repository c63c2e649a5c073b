/*
 * Supplies SkinProvider for dependency injection by passing the AppStateStore from its provider to
 * CharityEventModule.provideCharityEventsSkinProvider, and a null result is rejected with a
 * NullPointerException.
 */
package app.di4;

import com.rentania.data.AppStateStore;
import com.rentania.data.skin.SkinProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventsSkinProviderFactory implements Factory<SkinProvider> {
  private final CharityEventModule module;

  private final Provider<AppStateStore> dataSource;

  private CharityEventsSkinProviderFactory(CharityEventModule module,
      Provider<AppStateStore> dataSource) {
    this.module = module;
    this.dataSource = dataSource;
  }

  @Override
  public SkinProvider get() {
    // The store is resolved before the module call on every get(), so a failing store provider
    // means the module is never invoked.
    return provideCharityEventsSkinProvider(module, dataSource.get());
  }

  public static CharityEventsSkinProviderFactory create(CharityEventModule module,
      Provider<AppStateStore> dataSource) {
    return new CharityEventsSkinProviderFactory(module, dataSource);
  }

  public static SkinProvider provideCharityEventsSkinProvider(CharityEventModule module,
      AppStateStore dataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventsSkinProvider(dataSource));
  }
}
