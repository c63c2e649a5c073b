/*
 * Supplies a TournamentStartRouter to Dagger: get() resolves the AppNavigator provider and passes
 * it with TournamentStartModule to the static provide method, which calls the module and throws a
 * NullPointerException on a null result. No router is kept here, so each get() asks the module
 * again.
 */
package app.di.tournament2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentStartRouterFactory implements Factory<TournamentStartRouter> {
  private final TournamentStartModule module;

  private final Provider<AppNavigator> activityRouterProvider;

  /**
   * Private, so create is the only way to build the factory, which fixes the module and provider
   * for its lifetime.
   */
  private TournamentStartRouterFactory(TournamentStartModule module,
      Provider<AppNavigator> activityRouterProvider) {
    this.module = module;
    this.activityRouterProvider = activityRouterProvider;
  }

  public static TournamentStartRouterFactory create(TournamentStartModule module,
      Provider<AppNavigator> activityRouterProvider) {
    return new TournamentStartRouterFactory(module, activityRouterProvider);
  }

  public static TournamentStartRouter provideTournamentStartRouter(TournamentStartModule module,
      AppNavigator activityRouter) {
    return Preconditions.checkNotNullFromProvides(module.provideTournamentStartRouter(activityRouter));
  }

  @Override
  public TournamentStartRouter get() {
    return provideTournamentStartRouter(module, activityRouterProvider.get());
  }
}
