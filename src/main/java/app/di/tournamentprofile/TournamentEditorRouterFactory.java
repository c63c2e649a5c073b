/*
 * Supplies the profile editor navigator through Dagger: get() resolves the single AppNavigator
 * provider and passes it to the module's provideTournamentProfileEditorRouter. The factory is
 * built through create, and the static provide method rejects a null module result with an
 * exception.
 */
package app.di.tournamentprofile;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TournamentEditorRouterFactory implements Factory<ProfileEditorNavigator> {
  private final TournamentProfileEditorModule component;

  private final Provider<AppNavigator> routerProvider;

  private TournamentEditorRouterFactory(TournamentProfileEditorModule component,
      Provider<AppNavigator> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProfileEditorNavigator get() {
    return provideTournamentProfileEditorRouter(component, routerProvider.get());
  }

  public static TournamentEditorRouterFactory create(TournamentProfileEditorModule component,
      Provider<AppNavigator> routerProvider) {
    return new TournamentEditorRouterFactory(component, routerProvider);
  }

  public static ProfileEditorNavigator provideTournamentProfileEditorRouter(
      TournamentProfileEditorModule instance, AppNavigator router) {
    // Usable without a factory instance when the AppNavigator is already at hand; the null check
    // still applies.
    return checkNotNullFromProvides(instance.provideTournamentProfileEditorRouter(router));
  }
}
