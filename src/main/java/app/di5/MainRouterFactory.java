/*
 * Supplies a MainView built by AppModule.provideActivityPresenter from a MainActivity, an
 * AppNavigator and a DailyRouter. Each get() resolves the three providers in that order, activity
 * first, and calls the module again, so no MainView is cached here.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import app.daily.navigation.DailyRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MainRouterFactory implements Factory<MainView> {
  private final AppModule component;

  private final Provider<MainActivity> activityProvider;

  private final Provider<AppNavigator> navigationProvider;

  /**
   * Despite its name, this provider yields the DailyRouter passed as the third argument.
   */
  private final Provider<DailyRouter> dataProvider;

  private MainRouterFactory(AppModule component,
      Provider<MainActivity> activityProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<DailyRouter> dataProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.navigationProvider = navigationProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public MainView get() {
    return provideMainRouter(
        component,
        activityProvider.get(),
        navigationProvider.get(),
        dataProvider.get());
  }

  public static MainRouterFactory create(
      AppModule component,
      Provider<MainActivity> activityProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<DailyRouter> dataProvider) {
    return new MainRouterFactory(component, activityProvider, navigationProvider, dataProvider);
  }

  public static MainView provideMainRouter(AppModule component, MainActivity activity, AppNavigator navigation, DailyRouter dailyRouter) {
    // The static method is named provideMainRouter and the module method provideActivityPresenter,
    // yet the result is a MainView. A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.provideActivityPresenter(activity, navigation, dailyRouter));
  }

}
