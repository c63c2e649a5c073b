/*
 * Builds an ExtraCardInteractor for injection by passing a puzzle store, API servers, a coins
 * manager and an achievement manager to AppModule.provideAchievementsRepository. create stores the
 * module and four providers. Each get call then resolves those providers and routes the values
 * through the static provideExtraCardInteractor, which can also be called directly with ready-made
 * values.
 */
package app.di5;

import app.daily.navigation.ExtraCardInteractor;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExtraCardInteractorFactory implements Factory<ExtraCardInteractor> {
  private final AppModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<AchievementManager> achievementsProvider;

  /**
   * Private, so instances come only from create; it only stores references, so no dependency is
   * built until get runs.
   */
  private ExtraCardInteractorFactory(AppModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ApiServers> apiProvider,
      Provider<CoinsManager> coinsProvider, Provider<AchievementManager> achievementsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.coinsProvider = coinsProvider;
    this.achievementsProvider = achievementsProvider;
  }

  @Override
  public ExtraCardInteractor get() {
    // Java evaluates the four provider calls left to right before the module method runs, so an
    // exception from one leaves the later ones unresolved; nothing is cached, so every get repeats
    // all five calls.
    return provideExtraCardInteractor(module, databaseProvider.get(), apiProvider.get(), coinsProvider.get(), achievementsProvider.get());
  }

  public static ExtraCardInteractorFactory create(AppModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ApiServers> apiProvider,
      Provider<CoinsManager> coinsProvider, Provider<AchievementManager> achievementsProvider) {
    return new ExtraCardInteractorFactory(module, databaseProvider, apiProvider, coinsProvider, achievementsProvider);
  }

  public static ExtraCardInteractor provideExtraCardInteractor(AppModule instance,
      SocialPuzzleStore database, ApiServers api, CoinsManager coins,
      AchievementManager achievements) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideAchievementsRepository(database, api, coins, achievements));
  }
}
