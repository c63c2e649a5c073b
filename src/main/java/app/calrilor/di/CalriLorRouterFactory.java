/*
 * Supplies CalriLorRouter instances to Dagger by passing the AppNavigator its provider returns to
 * the module's provideCalriLorRouter. The constructor is private, so create is the only way to
 * build the factory. The static provideCalriLorRouter can be called directly when a navigator is
 * already available.
 */
package app.calrilor.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for CalriLorRouter. It keeps no instance, so each get() asks the module again
 * with the navigator the provider gives at that moment.
 */
public final class CalriLorRouterFactory implements Factory<CalriLorRouter> {
  private final CalriLorDependencies module;

  private final Provider<AppNavigator> navigationRouterProvider;

  private CalriLorRouterFactory(CalriLorDependencies module,
      Provider<AppNavigator> navigationRouterProvider) {
    this.module = module;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public CalriLorRouter get() {
    return provideCalriLorRouter(module, navigationRouterProvider.get());
  }

  public static CalriLorRouterFactory create(CalriLorDependencies module,
      Provider<AppNavigator> navigationRouterProvider) {
    return new CalriLorRouterFactory(module, navigationRouterProvider);
  }

  /**
   * Proxies {@link CalriLorDependencies#provideCalriLorRouter(AppNavigator)}.
   */
  public static CalriLorRouter provideCalriLorRouter(CalriLorDependencies instance,
      AppNavigator navigationRouter) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting the null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCalriLorRouter(navigationRouter));
  }
}
