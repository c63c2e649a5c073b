/*
 * Supplies the DetailFeedNavigator by passing an AppNavigator from its provider to
 * FeedDetailModule.provideFeedDetailRouter and rejecting a null result.
 */
package app.feeddetail;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedDetailRouterFactory implements Factory<DetailFeedNavigator> {
  private final FeedDetailModule module;

  private final Provider<AppNavigator> navigationRouterProvider;

  private FeedDetailRouterFactory(FeedDetailModule module,
                                  Provider<AppNavigator> navigationRouterProvider) {
    this.module = module;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  public static FeedDetailRouterFactory create(FeedDetailModule module,
                                               Provider<AppNavigator> navigationRouterProvider) {
    return new FeedDetailRouterFactory(module, navigationRouterProvider);
  }

  public static DetailFeedNavigator provideFeedDetailRouter(FeedDetailModule instance,
                                                            AppNavigator navigationRouter) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // instead of returning null to the caller.
    return checkNotNullFromProvides(instance.provideFeedDetailRouter(navigationRouter));
  }

  @Override
  public DetailFeedNavigator get() {
    // The AppNavigator is fetched from its provider on each call, so that provider alone decides
    // whether the navigator is shared.
    return provideFeedDetailRouter(module, navigationRouterProvider.get());
  }
}
