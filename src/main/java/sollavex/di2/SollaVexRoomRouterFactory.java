/*
 * Builds a SollaVexRoomRouter for Dagger from the module, an AppNavigator provider and a
 * GameStarter provider. get reads both providers on every call and passes their values to the
 * module's provideSollaVexRoomRouter. The static method of that name does the same for callers
 * that already hold the values.
 */
package sollavex.di2;

import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SollaVexRoomRouter from the module, passing the AppNavigator and GameStarter values
 * in that order.
 */
public final class SollaVexRoomRouterFactory implements Factory<SollaVexRoomRouter> {
  private final SollaVexRoomDialogModule module;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Holds the GameStarter provider despite its name; get passes its value as the module method's
   * second argument.
   */
  private final Provider<GameStarter> activityProvider;

  private SollaVexRoomRouterFactory(SollaVexRoomDialogModule module,
      Provider<AppNavigator> navigatorProvider, Provider<GameStarter> activityProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
  }

  public static SollaVexRoomRouterFactory create(SollaVexRoomDialogModule module,
      Provider<AppNavigator> navigatorProvider, Provider<GameStarter> activityProvider) {
    return new SollaVexRoomRouterFactory(module, navigatorProvider, activityProvider);
  }

  public static SollaVexRoomRouter provideSollaVexRoomRouter(
      SollaVexRoomDialogModule instance, AppNavigator navigator, GameStarter activity) {
    // A null from the module method ends here in a NullPointerException rather than being returned
    // as a router.
    return Preconditions.checkNotNullFromProvides(instance.provideSollaVexRoomRouter(navigator, activity));
  }

  @Override
  public SollaVexRoomRouter get() {
    return provideSollaVexRoomRouter(module, navigatorProvider.get(), activityProvider.get());
  }
}
