/*
 * Builds the DifficultySelectionView2 through the module's provideRouter from four dependencies:
 * AppNavigator, GameStarter, NotEnoughCoinsView and RewardCallback. create stores a Provider for
 * each. get() resolves all four in that order and passes them on, so every get() makes a new
 * module call. The DifficultySelectionView2 it yields is the same type that
 * DifficultySelectionPresenterFactory takes as its first dependency.
 */
package app.di.difficultyselection;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DifficultySelectionRouterFactory implements Factory<DifficultySelectionView2> {
  private final DifficultySelectionModule module;

  private final Provider<AppNavigator> navigationProvider;

  private final Provider<GameStarter> activityProvider;

  /**
   * Holds the NotEnoughCoinsView Provider. Its third position in provideRouter's parameter list
   * decides where the value goes, not the field name.
   */
  private final Provider<NotEnoughCoinsView> navigatorProvider;

  private final Provider<RewardCallback> fragmentProvider;

  /**
   * The constructor only stores the Providers; none of them is called until get().
   */
  private DifficultySelectionRouterFactory(DifficultySelectionModule module,
      Provider<AppNavigator> navigationProvider, Provider<GameStarter> activityProvider,
      Provider<NotEnoughCoinsView> navigatorProvider, Provider<RewardCallback> fragmentProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static DifficultySelectionRouterFactory create(DifficultySelectionModule module,
      Provider<AppNavigator> navigationProvider, Provider<GameStarter> activityProvider,
      Provider<NotEnoughCoinsView> navigatorProvider, Provider<RewardCallback> fragmentProvider) {
    return new DifficultySelectionRouterFactory(module, navigationProvider, activityProvider, navigatorProvider, fragmentProvider);
  }

  public static DifficultySelectionView2 provideRouter(DifficultySelectionModule instance,
      AppNavigator navigation, GameStarter activity, NotEnoughCoinsView navigator,
      RewardCallback fragment) {
    // A null from the module becomes a NullPointerException here rather than reaching code that
    // depends on the router.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(navigation, activity, navigator, fragment));
  }

  @Override
  public DifficultySelectionView2 get() {
    return provideRouter(module, navigationProvider.get(), activityProvider.get(), navigatorProvider.get(), fragmentProvider.get());
  }
}
