/*
 * Dagger factory for DataPager. create captures the module and four providers; each get resolves a
 * CoroutineScope, FeedRepository, PuzzleRepository3 and SocialNetwork from them, in that order,
 * and passes them to provideInstance, which builds the pager through module.createFeedLoader.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SessionModuleProviderFactory implements Factory<DataPager> {
  private final FeedComponentFactory module;

  /**
   * The provider fields are named only by position; the type parameter shows which argument each
   * one feeds, this one being the CoroutineScope.
   */
  private final Provider<CoroutineScope> firstProvider;

  private final Provider<FeedRepository> secondProvider;

  private final Provider<PuzzleRepository3> thirdProvider;

  private final Provider<SocialNetwork> fourthProvider;

  private SessionModuleProviderFactory(FeedComponentFactory module,
      Provider<CoroutineScope> firstProvider, Provider<FeedRepository> secondProvider,
      Provider<PuzzleRepository3> thirdProvider, Provider<SocialNetwork> fourthProvider) {

    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public DataPager get() {
    // Every call asks all four providers again, so whether pagers share instances across calls
    // depends on those providers and on the module.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static SessionModuleProviderFactory create(FeedComponentFactory module,
      Provider<CoroutineScope> firstProvider, Provider<FeedRepository> secondProvider,
      Provider<PuzzleRepository3> thirdProvider, Provider<SocialNetwork> fourthProvider) {
    return new SessionModuleProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Argument order matches createFeedLoader's parameters; the parameter named firstProvider here
   * is the resolved CoroutineScope, and the result passes through ProvisionChecks.checkNotNull.
   */
  public static DataPager provideInstance(FeedComponentFactory module,
      CoroutineScope firstProvider, FeedRepository feedRepository,
      PuzzleRepository3 puzzleRepository, SocialNetwork socialNetwork) {
    return ProvisionChecks.checkNotNull(module.createFeedLoader(firstProvider, feedRepository, puzzleRepository, socialNetwork));
  }
}
