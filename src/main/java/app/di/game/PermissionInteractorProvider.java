/*
 * Creates a PermissionRequestHandler through GameModule.providePermissionInteractor from a
 * MainActivity, an AppNavigator and a PermissionChecker. The factory keeps one provider per
 * dependency and resolves all three on every get(). The activity handed to the module is therefore
 * whatever the MainActivity provider returns at that moment.
 */
package app.di.game;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionInteractorProvider implements Factory<PermissionRequestHandler> {
  private final GameModule module;

  /**
   * Provider of the activity the handler is built for. It is resolved only inside get(), never at
   * construction.
   */
  private final Provider<MainActivity> activity;

  private final Provider<AppNavigator> navigator;

  private final Provider<PermissionChecker> permissionChecker;

  private PermissionInteractorProvider(GameModule module, Provider<MainActivity> activity,
      Provider<AppNavigator> navigator, Provider<PermissionChecker> permissionChecker) {
    this.module = module;
    this.activity = activity;
    this.navigator = navigator;
    this.permissionChecker = permissionChecker;
  }

  @Override
  public PermissionRequestHandler get() {
    return providePermissionInteractor(module, activity.get(), navigator.get(), permissionChecker.get());
  }

  public static PermissionInteractorProvider create(GameModule module,
      Provider<MainActivity> activity, Provider<AppNavigator> navigator,
      Provider<PermissionChecker> permissionChecker) {
    return new PermissionInteractorProvider(module, activity, navigator, permissionChecker);
  }

  /**
   * Rejects a null result from the module with NullPointerException via checkNotNullFromProvides.
   */
  public static PermissionRequestHandler providePermissionInteractor(GameModule instance,
      MainActivity activity, AppNavigator navigator, PermissionChecker permissionChecker) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionInteractor(activity, navigator, permissionChecker));
  }
}
