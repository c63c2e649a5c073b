package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class UseCaseFactory implements DaggerFactory<DataPager> {
   private final UseCaseModule module;
   private final InstanceProvider<CoroutineScope> getApplicationCoroutineScopeProvider;
   private final InstanceProvider<SocialNetwork> getSocialNetworkProvider;
   private final InstanceProvider<FeedRepository> getNewsFeedRepositoryProvider;

   private UseCaseFactory(UseCaseModule module, InstanceProvider<CoroutineScope> getApplicationCoroutineScopeProvider, InstanceProvider<SocialNetwork> getSocialNetworkProvider, InstanceProvider<FeedRepository> getNewsFeedRepositoryProvider) {
      super();
      this.module = module;
      this.getApplicationCoroutineScopeProvider = getApplicationCoroutineScopeProvider;
      this.getSocialNetworkProvider = getSocialNetworkProvider;
      this.getNewsFeedRepositoryProvider = getNewsFeedRepositoryProvider;
   }

   public static UseCaseFactory create(UseCaseModule module, InstanceProvider<CoroutineScope> getApplicationCoroutineScopeProvider, InstanceProvider<SocialNetwork> getSocialNetworkProvider, InstanceProvider<FeedRepository> getNewsFeedRepositoryProvider) {
      return new UseCaseFactory(module, getApplicationCoroutineScopeProvider, getSocialNetworkProvider, getNewsFeedRepositoryProvider);
   }

   public static DataPager provideInstance(UseCaseModule module, CoroutineScope coroutineScope, SocialNetwork socialNetwork, FeedRepository feedRepository) {
      return Preconditions.checkNotNull(module.provide(coroutineScope, socialNetwork, feedRepository));
   }

   @Override
   public DataPager get() {
      return provideInstance(this.module, getApplicationCoroutineScopeProvider.get(), getSocialNetworkProvider.get(), getNewsFeedRepositoryProvider.get());
   }
}
