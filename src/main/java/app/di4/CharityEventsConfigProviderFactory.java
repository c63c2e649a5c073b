/*
 * Supplies CharityConfigProvider for dependency injection by handing a GameConfigsManager to
 * CharityEventModule.provideCharityEventsConfigProvider. get() fetches the manager from its
 * provider on each call, and the static method turns a null result into a NullPointerException.
 */
package app.di4;

import com.rentania.domain.CharityConfigProvider;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventsConfigProviderFactory implements Factory<CharityConfigProvider> {
  private final CharityEventModule module;

  private final Provider<GameConfigsManager> configsProvider;

  /**
   * Only create calls this constructor.
   */
  private CharityEventsConfigProviderFactory(CharityEventModule module,
      Provider<GameConfigsManager> configsProvider) {
    this.module = module;
    this.configsProvider = configsProvider;
  }

  @Override
  public CharityConfigProvider get() {
    // No result is kept here, so two get() calls make two module calls.
    return provideCharityEventsConfigProvider(module, configsProvider.get());
  }

  public static CharityEventsConfigProviderFactory create(CharityEventModule module,
      Provider<GameConfigsManager> configsProvider) {
    return new CharityEventsConfigProviderFactory(module, configsProvider);
  }

  public static CharityConfigProvider provideCharityEventsConfigProvider(CharityEventModule module,
      GameConfigsManager configsProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventsConfigProvider(configsProvider));
  }
}
