/*
 * Dagger factory that builds a DataPager from a coroutine scope, a SocialNetwork and a
 * FeedRepository, each taken fresh from its provider on every get. provideInstance hands them to
 * module.provide and rejects a null result. create wraps the private constructor.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UseCaseFactory implements Factory<DataPager> {
   private final UseCaseModule module;
   private final Provider<CoroutineScope> getApplicationCoroutineScopeProvider;
   private final Provider<SocialNetwork> getSocialNetworkProvider;
   private final Provider<FeedRepository> getNewsFeedRepositoryProvider;

   private UseCaseFactory(UseCaseModule module, Provider<CoroutineScope> getApplicationCoroutineScopeProvider, Provider<SocialNetwork> getSocialNetworkProvider, Provider<FeedRepository> getNewsFeedRepositoryProvider) {
      super();
      this.module = module;
      this.getApplicationCoroutineScopeProvider = getApplicationCoroutineScopeProvider;
      this.getSocialNetworkProvider = getSocialNetworkProvider;
      this.getNewsFeedRepositoryProvider = getNewsFeedRepositoryProvider;
   }

   public static UseCaseFactory create(UseCaseModule module, Provider<CoroutineScope> getApplicationCoroutineScopeProvider, Provider<SocialNetwork> getSocialNetworkProvider, Provider<FeedRepository> getNewsFeedRepositoryProvider) {
      return new UseCaseFactory(module, getApplicationCoroutineScopeProvider, getSocialNetworkProvider, getNewsFeedRepositoryProvider);
   }

   public static DataPager provideInstance(UseCaseModule module, CoroutineScope coroutineScope, SocialNetwork socialNetwork, FeedRepository feedRepository) {
      // checkNotNull throws NullPointerException if module.provide returns null.
      return Preconditions.checkNotNull(module.provide(coroutineScope, socialNetwork, feedRepository));
   }

   @Override
   public DataPager get() {
      // The providers are queried in order: scope, then network, then repository. If one throws,
      // the ones after it are not called.
      return provideInstance(this.module, getApplicationCoroutineScopeProvider.get(), getSocialNetworkProvider.get(), getNewsFeedRepositoryProvider.get());
   }
}
