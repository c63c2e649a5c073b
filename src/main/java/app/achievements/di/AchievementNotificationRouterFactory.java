/*
 * Dagger factory that turns an AppNavigator into a GoalsRouter through
 * AchievementNotificationModule. get() resolves the navigator from its provider on each call and
 * hands it to the static provide method, which can also be used directly.
 */
package app.achievements.di;

import achievement.notification.GoalsRouter;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AchievementNotificationRouterFactory implements Factory<GoalsRouter> {
  private final AchievementNotificationModule module;

  private final Provider<AppNavigator> navigationProvider;

  private AchievementNotificationRouterFactory(AchievementNotificationModule module,
      Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  public static AchievementNotificationRouterFactory create(AchievementNotificationModule module,
      Provider<AppNavigator> navigationProvider) {
    return new AchievementNotificationRouterFactory(module, navigationProvider);
  }

  public static GoalsRouter provideAchievementNotificationRouter(
      AchievementNotificationModule instance, AppNavigator navigator) {
    // Throws a NullPointerException instead of returning null if the module yields no router.
    return Preconditions.checkNotNullFromProvides(instance.provideAchievementNotificationRouter(navigator));
  }

  @Override
  public GoalsRouter get() {
    // A navigator is fetched on each call, so the router is not cached here.
    return provideAchievementNotificationRouter(module, navigationProvider.get());
  }
}
