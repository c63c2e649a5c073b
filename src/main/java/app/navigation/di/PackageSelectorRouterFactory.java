/*
 * Produces the PopupRouter for the package selector by asking PackageSelectorModule to build it
 * from an AppNavigator, a PopupDialogHost and a DialogNavigator. create() stores the three
 * providers unresolved. get() resolves them in that order and makes one module call per request,
 * and a null result is rejected with a NullPointerException. The static method performs the module
 * call directly for callers holding resolved instances.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.routers.PopupRouter;

public final class PackageSelectorRouterFactory implements Factory<PopupRouter> {
  private final PackageSelectorModule module;

  private final Provider<AppNavigator> router;

  /**
   * Holds the PopupDialogHost provider under the field name packageSelector; get() passes it
   * second.
   */
  private final Provider<PopupDialogHost> packageSelector;

  private final Provider<DialogNavigator> navigator;

  private PackageSelectorRouterFactory(PackageSelectorModule module,
      Provider<AppNavigator> router, Provider<PopupDialogHost> packageSelector,
      Provider<DialogNavigator> navigator) {
    this.module = module;
    this.router = router;
    this.packageSelector = packageSelector;
    this.navigator = navigator;
  }

  @Override
  public PopupRouter get() {
    // Nothing is cached, so every get() triggers a new module call; if an earlier provider throws,
    // the later ones are not asked.
    return providePackageSelectorRouter(module, router.get(), packageSelector.get(), navigator.get());
  }

  public static PackageSelectorRouterFactory create(PackageSelectorModule module,
      Provider<AppNavigator> router, Provider<PopupDialogHost> packageSelector,
      Provider<DialogNavigator> navigator) {
    return new PackageSelectorRouterFactory(module, router, packageSelector, navigator);
  }

  public static PopupRouter providePackageSelectorRouter(PackageSelectorModule module,
      AppNavigator router, PopupDialogHost packageSelector, DialogNavigator navigator) {
    return Preconditions.checkNotNullFromProvides(module.providePackageSelectorRouter(router, packageSelector, navigator));
  }
}
