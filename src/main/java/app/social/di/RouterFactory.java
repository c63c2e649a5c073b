/*
 * Supplies a FeedCommentsRouter by passing an AppNavigator to SocialModule.provideRouter,
 * following the same one-dependency shape as PackageDeleteRouterFactory.
 */
package app.social.di;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterFactory implements Factory<FeedCommentsRouter> {
  private final SocialModule module;

  private final Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider;

  /**
   * Private, so instances come only from create.
   */
  private RouterFactory(
      SocialModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider) {
    this.module = module;
    this.activityRouterProvider = activityRouterProvider;
  }

  public static RouterFactory create(
      SocialModule module,
      Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> activityRouterProvider) {
    return new RouterFactory(module, activityRouterProvider);
  }

  public static FeedCommentsRouter provideRouter(SocialModule instance,
      com.rentania.mpuzzle.android.activities.navigation.AppNavigator activityRouter) {
    // Fails with NullPointerException rather than returning null when provideRouter yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activityRouter));
  }

  @Override
  public FeedCommentsRouter get() {
    // Fetches the AppNavigator and calls the module on every invocation; nothing is cached here.
    return provideRouter(module, activityRouterProvider.get());
  }
}
