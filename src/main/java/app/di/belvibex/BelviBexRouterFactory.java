/*
 * Supplies the BelviBex navigator through Dagger by resolving an AppNavigator and a GameStarter
 * from their providers and passing them to the module's provideBelviBexDialogRouter method.
 * Instances come only from create, and the static provide method rejects a null result from the
 * module with an exception.
 */
package app.di.belvibex;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BelviBexRouterFactory implements Factory<BelviBexNavigator> {
  private final BelviBexModule component;

  private final Provider<AppNavigator> routerProvider;

  private final Provider<GameStarter> activityProvider;

  private BelviBexRouterFactory(BelviBexModule component,
      Provider<AppNavigator> routerProvider, Provider<GameStarter> activityProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public BelviBexNavigator get() {
    // Resolves both providers on each call, router first, matching the module method's parameter
    // order.
    return provideBelviBexDialogRouter(component, routerProvider.get(), activityProvider.get());
  }

  public static BelviBexRouterFactory create(BelviBexModule component,
      Provider<AppNavigator> routerProvider, Provider<GameStarter> activityProvider) {
    return new BelviBexRouterFactory(component, routerProvider, activityProvider);
  }

  public static BelviBexNavigator provideBelviBexDialogRouter(BelviBexModule instance,
      AppNavigator router, GameStarter activity) {
    return checkNotNullFromProvides(instance.provideBelviBexDialogRouter(router, activity));
  }
}
