/*
 * Dagger factory that produces the ProfileView by passing an AppNavigator from its provider to the
 * module's router provide method. create wires it up, and each get resolves the navigator again.
 */
package app.tournament3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import leaderboard2.ProfileView;

public final class TournamentLeaderboardRouterFactory implements Factory<ProfileView> {
  private final TournamentLeaderboardModule module;

  /**
   * Supplies the AppNavigator handed to the module on each get.
   */
  private final Provider<AppNavigator> routerProvider;

  private TournamentLeaderboardRouterFactory(TournamentLeaderboardModule module,
      Provider<AppNavigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProfileView get() {
    return provideTournamentLeaderboardRouter(module, routerProvider.get());
  }

  public static TournamentLeaderboardRouterFactory create(TournamentLeaderboardModule module,
      Provider<AppNavigator> routerProvider) {
    return new TournamentLeaderboardRouterFactory(module, routerProvider);
  }

  public static ProfileView provideTournamentLeaderboardRouter(TournamentLeaderboardModule instance,
      AppNavigator appNavigator) {
    // Throws NullPointerException if the module returns null instead of a ProfileView.
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentLeaderboardRouter(appNavigator));
  }
}
