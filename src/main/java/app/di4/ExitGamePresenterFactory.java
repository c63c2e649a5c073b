/*
 * Builds an ExitGamePresenter for the Dagger graph by handing four resolved dependencies to
 * ExitGameModule.provideExitgamePresenter. The graph calls create once with the module and four
 * providers, then calls get() on demand. get() resolves every provider and forwards the values to
 * the static provideExitgamePresenter, which also serves callers that already hold the instances.
 * The factory stores no presenter, so each get() asks the module for a result again, and any reuse
 * depends on the module or an outer scope.
 */
package app.di4;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler;
import com.rentania.presentation.ExitGamePresenter;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.notifications.NotificationManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExitGamePresenterFactory implements Factory<ExitGamePresenter> {
  private final ExitGameModule presenterModule;

  /**
   * Providers are held unresolved, so nothing is fetched until get() runs and building the factory
   * never touches the dependencies.
   */
  private final Provider<NotificationManager2> notificationsManagerProvider;

  private final Provider<AppNavigator> navigationManagerProvider;

  /**
   * Supplies the LanviTecClickHandler that is passed to the module as its gameNotificationsHelper
   * argument.
   */
  private final Provider<LanviTecClickHandler> gameNotificationsHelperProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private ExitGamePresenterFactory(ExitGameModule presenterModule,
      Provider<NotificationManager2> notificationsManagerProvider,
      Provider<AppNavigator> navigationManagerProvider,
      Provider<LanviTecClickHandler> gameNotificationsHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.presenterModule = presenterModule;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.gameNotificationsHelperProvider = gameNotificationsHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ExitGamePresenter get() {
    // Java evaluates these arguments left to right, so the providers are resolved in the order
    // notification manager, navigator, click handler, analytics, each once per get() call.
    return provideExitgamePresenter(presenterModule, notificationsManagerProvider.get(),
        navigationManagerProvider.get(), gameNotificationsHelperProvider.get(), analyticsManagerProvider.get());
  }

  public static ExitGamePresenterFactory create(ExitGameModule presenterModule,
      Provider<NotificationManager2> notificationsManagerProvider,
      Provider<AppNavigator> navigationManagerProvider,
      Provider<LanviTecClickHandler> gameNotificationsHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new ExitGamePresenterFactory(presenterModule, notificationsManagerProvider, navigationManagerProvider, gameNotificationsHelperProvider, analyticsManagerProvider);
  }

  public static ExitGamePresenter provideExitgamePresenter(ExitGameModule instance,
      NotificationManager2 notificationsManager,
      AppNavigator navigationManager,
      LanviTecClickHandler gameNotificationsHelper, EvritoAnalyticsManager analyticsManager) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException when the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideExitgamePresenter(notificationsManager, navigationManager, gameNotificationsHelper, analyticsManager));
  }
}
