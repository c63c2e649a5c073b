/*
 * Supplies a PopupRouter to a Dagger graph by delegating to GameModule.provideGameRouter. The
 * factory holds providers for AppNavigator, PopupQueue and DialogNavigator. Each get() resolves
 * all three and passes them to the module. Nothing is cached here, so every get() asks the module
 * again.
 */
package app.di.game;

import com.rentania.mpuzzle.android.PopupRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameRouterProvider implements Factory<PopupRouter> {
  private final GameModule module;

  private final Provider<AppNavigator> navigator;

  private final Provider<PopupQueue> sceneRouter;

  private final Provider<DialogNavigator> dialogNavigator;

  private GameRouterProvider(GameModule module, Provider<AppNavigator> navigator,
      Provider<PopupQueue> sceneRouter, Provider<DialogNavigator> dialogNavigator) {
    this.module = module;
    this.navigator = navigator;
    this.sceneRouter = sceneRouter;
    this.dialogNavigator = dialogNavigator;
  }

  @Override
  public PopupRouter get() {
    return provideGameRouter(module, navigator.get(), sceneRouter.get(), dialogNavigator.get());
  }

  public static GameRouterProvider create(GameModule module, Provider<AppNavigator> navigator,
      Provider<PopupQueue> sceneRouter, Provider<DialogNavigator> dialogNavigator) {
    return new GameRouterProvider(module, navigator, sceneRouter, dialogNavigator);
  }

  /**
   * Can be called without a factory instance when the three dependencies are already at hand. A
   * null result from the module makes checkNotNullFromProvides throw NullPointerException, so null
   * is never injected.
   */
  public static PopupRouter provideGameRouter(GameModule instance, AppNavigator navigator,
      PopupQueue sceneRouter, DialogNavigator dialogNavigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameRouter(navigator, sceneRouter, dialogNavigator));
  }
}
