/*
 * Wraps the AppNavigator in a PackagesNavigator by calling the PackagesModule's
 * providePackagesRouter. get() resolves the navigator provider each time and routes through the
 * static method's null check. PackagesPresenterFactory takes the PackagesNavigator type as its
 * router.
 */
package app.packages.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackagesRouterFactory implements Factory<PackagesNavigator> {
  private final PackagesModule module;

  private final Provider<AppNavigator> navigationControllerProvider;

  private PackagesRouterFactory(PackagesModule module,
      Provider<AppNavigator> navigationControllerProvider) {
    this.module = module;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public PackagesNavigator get() {
    // Asks the AppNavigator provider on every call, so any reuse of the navigator depends on that
    // provider.
    return providePackagesRouter(module, navigationControllerProvider.get());
  }

  public static PackagesRouterFactory create(PackagesModule module,
      Provider<AppNavigator> navigationControllerProvider) {
    return new PackagesRouterFactory(module, navigationControllerProvider);
  }

  public static PackagesNavigator providePackagesRouter(PackagesModule module,
      AppNavigator navigationController) {
    // A null router from the module results in a NullPointerException rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(module.providePackagesRouter(navigationController));
  }
}
