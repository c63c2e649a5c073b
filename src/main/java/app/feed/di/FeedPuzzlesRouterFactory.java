/*
 * Supplies a FeedPuzzlesRouter by taking an AppNavigator from its provider and passing it to
 * UserPuzzlesModule.provideFeedPuzzlesRouter. Each get call resolves the navigator and calls the
 * module again. The null check makes a null router fail immediately rather than where it is later
 * used.
 */
package app.feed.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedPuzzlesRouterFactory implements Factory<FeedPuzzlesRouter> {
  private final UserPuzzlesModule module;

  private final Provider<AppNavigator> navigationRouterProvider;

  private FeedPuzzlesRouterFactory(UserPuzzlesModule module,
      Provider<AppNavigator> navigationRouterProvider) {
    this.module = module;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public FeedPuzzlesRouter get() {
    return provideFeedPuzzlesRouter(module, navigationRouterProvider.get());
  }

  public static FeedPuzzlesRouterFactory create(UserPuzzlesModule module,
      Provider<AppNavigator> navigationRouterProvider) {
    // The only way to build the factory, since the constructor is private.
    return new FeedPuzzlesRouterFactory(module, navigationRouterProvider);
  }

  public static FeedPuzzlesRouter provideFeedPuzzlesRouter(UserPuzzlesModule instance,
      AppNavigator navigationRouter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedPuzzlesRouter(navigationRouter));
  }
}
