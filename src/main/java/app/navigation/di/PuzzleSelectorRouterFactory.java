/*
 * Builds a PopupNavigator, the dependency ListPuzzleSelectorPresenterFactory takes first, by
 * passing an AppNavigator, a NotEnoughCoinsView and a PopupDialogHost to PackageSelectorModule2.
 * create() only stores the providers. get() resolves them in that order and then makes one module
 * call, and a null result is rejected with a NullPointerException. The static method serves get()
 * and also callers that already hold the three instances.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.routers.PopupNavigator;

/**
 * Uses PackageSelectorModule2, unlike PackageSelectorRouterFactory, which builds its PopupRouter
 * from PackageSelectorModule and takes a DialogNavigator instead of a NotEnoughCoinsView.
 */
public final class PuzzleSelectorRouterFactory implements Factory<PopupNavigator> {
  private final PackageSelectorModule2 module;

  private final Provider<AppNavigator> navigator;

  private final Provider<NotEnoughCoinsView> screenHelper;

  private final Provider<PopupDialogHost> packageSelector;

  private PuzzleSelectorRouterFactory(PackageSelectorModule2 module,
      Provider<AppNavigator> navigator, Provider<NotEnoughCoinsView> screenHelper,
      Provider<PopupDialogHost> packageSelector) {
    this.module = module;
    this.navigator = navigator;
    this.screenHelper = screenHelper;
    this.packageSelector = packageSelector;
  }

  @Override
  public PopupNavigator get() {
    return providePuzzleSelectorRouter(module, navigator.get(), screenHelper.get(), packageSelector.get());
  }

  public static PuzzleSelectorRouterFactory create(PackageSelectorModule2 module,
      Provider<AppNavigator> navigator, Provider<NotEnoughCoinsView> screenHelper,
      Provider<PopupDialogHost> packageSelector) {
    return new PuzzleSelectorRouterFactory(module, navigator, screenHelper, packageSelector);
  }

  public static PopupNavigator providePuzzleSelectorRouter(PackageSelectorModule2 module,
      AppNavigator navigator, NotEnoughCoinsView screenHelper, PopupDialogHost packageSelector) {
    return Preconditions.checkNotNullFromProvides(module.providePuzzleSelectorRouter(navigator, screenHelper, packageSelector));
  }
}
