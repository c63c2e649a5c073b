/*
 * Supplies a DeletePackageRouter by passing an AppNavigator to
 * PopupModule.providePackageDeleteRouter, fetching the navigator from its provider on each get()
 * call.
 */
package app.navigation.di;

import app.navigation.routers.DeletePackageRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackageDeleteRouterFactory implements Factory<DeletePackageRouter> {
  private final PopupModule module;

  private final Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider;

  private PackageDeleteRouterFactory(
      PopupModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider) {
    this.module = module;
    this.activityRouterProvider = activityRouterProvider;
  }

  public static PackageDeleteRouterFactory create(
      PopupModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider) {
    return new PackageDeleteRouterFactory(module, activityRouterProvider);
  }

  public static DeletePackageRouter providePackageDeleteRouter(PopupModule instance,
      com.rentania.mpuzzle.android.activities.navigation.AppNavigator activityRouter) {
    // A null from the module raises NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePackageDeleteRouter(activityRouter));
  }

  @Override
  public DeletePackageRouter get() {
    // Holds no cached value: every call fetches the AppNavigator and runs the module method again,
    // so reuse of a single router has to come from outside this class.
    return providePackageDeleteRouter(module, activityRouterProvider.get());
  }
}
