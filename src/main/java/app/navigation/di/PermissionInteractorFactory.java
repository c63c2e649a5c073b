/*
 * Builds a PermissionRequestHandler through PackageSelectorModule from the MainActivity, an
 * AppNavigator and a PermissionChecker. The factory keeps the three providers and resolves them
 * only when get() runs: activity first, then navigator, then interactor. If an earlier provider
 * fails, the later ones and the module call are skipped. A null from the module becomes a
 * NullPointerException instead of being returned.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionInteractorFactory implements Factory<PermissionRequestHandler> {
  private final PackageSelectorModule module;

  private final Provider<MainActivity> activity;

  private final Provider<AppNavigator> navigator;

  /**
   * Holds the PermissionChecker provider despite the field name, and get() passes it last.
   */
  private final Provider<PermissionChecker> interactor;

  private PermissionInteractorFactory(PackageSelectorModule module,
      Provider<MainActivity> activity, Provider<AppNavigator> navigator,
      Provider<PermissionChecker> interactor) {
    this.module = module;
    this.activity = activity;
    this.navigator = navigator;
    this.interactor = interactor;
  }

  @Override
  public PermissionRequestHandler get() {
    return providePermissionInteractor(module, activity.get(), navigator.get(), interactor.get());
  }

  public static PermissionInteractorFactory create(PackageSelectorModule module,
      Provider<MainActivity> activity, Provider<AppNavigator> navigator,
      Provider<PermissionChecker> interactor) {
    return new PermissionInteractorFactory(module, activity, navigator, interactor);
  }

  public static PermissionRequestHandler providePermissionInteractor(
      PackageSelectorModule module, MainActivity activity, AppNavigator navigator,
      PermissionChecker interactor) {
    return Preconditions.checkNotNullFromProvides(module.providePermissionInteractor(activity, navigator, interactor));
  }
}
