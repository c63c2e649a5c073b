/*
 * Dagger factory for the LevelsListRouter binding: create keeps LevelsListModule with an
 * AppNavigator and a GameStarter provider, and each get() resolves both and passes them to
 * LevelsListModule.provideLevelsListRouter through the static provideLevelsListRouter.
 */
package app.di.levels2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelsListRouterFactory implements Factory<LevelsListRouter> {
  private final LevelsListModule module;

  private final Provider<AppNavigator> navigationProvider;

  private final Provider<GameStarter> dataProvider;

  private LevelsListRouterFactory(LevelsListModule module,
      Provider<AppNavigator> navigationProvider, Provider<GameStarter> dataProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public LevelsListRouter get() {
    // Both providers are resolved on every call; this class caches no router.
    return provideLevelsListRouter(module, navigationProvider.get(), dataProvider.get());
  }

  public static LevelsListRouterFactory create(LevelsListModule module,
      Provider<AppNavigator> navigationProvider, Provider<GameStarter> dataProvider) {
    return new LevelsListRouterFactory(module, navigationProvider, dataProvider);
  }

  public static LevelsListRouter provideLevelsListRouter(LevelsListModule instance,
      AppNavigator navigation, GameStarter data) {
    // A null result from the module method ends in a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideLevelsListRouter(navigation, data));
  }
}
