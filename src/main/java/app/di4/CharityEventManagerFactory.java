/*
 * Supplies CharityEventManager for dependency injection from nine dependencies: a CoroutineScope,
 * the charity config provider, AppStateStore, Logger2, LevelManager, SocialPuzzleStore, the
 * charity analytics, SkinProvider and the skin downloader. get() resolves every provider and
 * forwards the values through the static provideCharityEventManager to CharityEventModule, which
 * does the construction. A null result from the module becomes a NullPointerException. The factory
 * holds only providers and keeps no manager between calls.
 */
package app.di4;

import com.rentania.data.AppStateStore;
import com.rentania.data.skin.CharityEventSkinDownloader;
import com.rentania.data.skin.SkinProvider;
import com.rentania.domain.CharityConfigProvider;
import com.rentania.domain.CharityEventAnalytics;
import com.rentania.domain.CharityEventManager;
import com.rentania.domain.Logger2;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class CharityEventManagerFactory implements Factory<CharityEventManager> {
  /**
   * The module is set once at creation and shared by every get() call; its
   * provideCharityEventManager builds the manager.
   */
  private final CharityEventModule module;

  private final Provider<CoroutineScope> coroutineScope;

  private final Provider<CharityConfigProvider> configProvider;

  private final Provider<AppStateStore> dataSource;

  private final Provider<Logger2> gateway;

  private final Provider<LevelManager> levelsProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<CharityEventAnalytics> domainProvider;

  private final Provider<SkinProvider> skinProvider;

  private final Provider<CharityEventSkinDownloader> skinDownloader;

  /**
   * Private: instances are made only through create, which takes the same ten arguments in the
   * same order.
   */
  private CharityEventManagerFactory(CharityEventModule module,
      Provider<CoroutineScope> coroutineScope, Provider<CharityConfigProvider> configProvider,
      Provider<AppStateStore> dataSource, Provider<Logger2> gateway,
      Provider<LevelManager> levelsProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<CharityEventAnalytics> domainProvider, Provider<SkinProvider> skinProvider,
      Provider<CharityEventSkinDownloader> skinDownloader) {
    this.module = module;
    this.coroutineScope = coroutineScope;
    this.configProvider = configProvider;
    this.dataSource = dataSource;
    this.gateway = gateway;
    this.levelsProvider = levelsProvider;
    this.databaseProvider = databaseProvider;
    this.domainProvider = domainProvider;
    this.skinProvider = skinProvider;
    this.skinDownloader = skinDownloader;
  }

  @Override
  public CharityEventManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in constructor order,
    // coroutineScope first and skinDownloader last. A provider that throws stops the call before
    // the module is reached.
    return provideCharityEventManager(module, coroutineScope.get(), configProvider.get(), dataSource.get(), gateway.get(), levelsProvider.get(), databaseProvider.get(), domainProvider.get(), skinProvider.get(), skinDownloader.get());
  }

  public static CharityEventManagerFactory create(CharityEventModule module,
      Provider<CoroutineScope> coroutineScope, Provider<CharityConfigProvider> configProvider,
      Provider<AppStateStore> dataSource, Provider<Logger2> gateway,
      Provider<LevelManager> levelsProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<CharityEventAnalytics> domainProvider, Provider<SkinProvider> skinProvider,
      Provider<CharityEventSkinDownloader> skinDownloader) {
    return new CharityEventManagerFactory(module, coroutineScope, configProvider, dataSource, gateway, levelsProvider, databaseProvider, domainProvider, skinProvider, skinDownloader);
  }

  /**
   * Parameter order mirrors module.provideCharityEventManager, and each position has a distinct
   * type, so a mismatch fails at compile time instead of passing the wrong object.
   */
  public static CharityEventManager provideCharityEventManager(CharityEventModule module,
      CoroutineScope coroutineScope, CharityConfigProvider configProvider, AppStateStore dataSource,
      Logger2 gateway, LevelManager levelsProvider, SocialPuzzleStore databaseProvider,
      CharityEventAnalytics domainProvider, SkinProvider skinProvider,
      CharityEventSkinDownloader skinDownloader) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventManager(coroutineScope, configProvider, dataSource, gateway, levelsProvider, databaseProvider, domainProvider, skinProvider, skinDownloader));
  }
}
