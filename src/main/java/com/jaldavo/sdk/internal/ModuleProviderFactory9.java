/*
 * Dagger factory that builds ListenerCallbacks. It keeps the module and five providers, and each
 * get() pulls the current value from every provider and hands them to the module's
 * provideListenerCallbacks. Instances come only from create, because the constructor is private.
 * provideInstance is static, so the same build step can run on values already in hand, and it
 * rejects a null result through Preconditions.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ModuleProviderFactory9
  implements Factory<ListenerCallbacks>
{
  private final ProviderModule2 module;
  private final Provider<ScreenNavigator2> screenNavigatorProvider;
  private final Provider<BillingSystem2> billingSystemProvider;
  private final Provider<CoinsRouter> coinsRouterProvider;
  private final Provider<RewardListener5> rewardListenerProvider;
  private final Provider<BuyProductForCoinsUseCase> buyProductForCoinsUseCaseProvider;
  
  private ModuleProviderFactory9(ProviderModule2 module, Provider<ScreenNavigator2> screenNavigatorProvider, Provider<BillingSystem2> billingSystemProvider, Provider<CoinsRouter> coinsRouterProvider, Provider<RewardListener5> rewardListenerProvider, Provider<BuyProductForCoinsUseCase> buyProductForCoinsUseCaseProvider)
  {
    this.module = module;
    this.screenNavigatorProvider = screenNavigatorProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.coinsRouterProvider = coinsRouterProvider;
    this.rewardListenerProvider = rewardListenerProvider;
    this.buyProductForCoinsUseCaseProvider = buyProductForCoinsUseCaseProvider;
  }
  
  public static ModuleProviderFactory9 create(ProviderModule2 module, Provider<ScreenNavigator2> screenNavigatorProvider, Provider<BillingSystem2> billingSystemProvider, Provider<CoinsRouter> coinsRouterProvider, Provider<RewardListener5> rewardListenerProvider, Provider<BuyProductForCoinsUseCase> buyProductForCoinsUseCaseProvider)
  {
    return new ModuleProviderFactory9(module, screenNavigatorProvider, billingSystemProvider, coinsRouterProvider, rewardListenerProvider, buyProductForCoinsUseCaseProvider);
  }
  
  public static ListenerCallbacks provideInstance(ProviderModule2 module, ScreenNavigator2 screenNavigator, BillingSystem2 billingSystem, CoinsRouter coinsRouter, RewardListener5 rewardListener, BuyProductForCoinsUseCase buyProductForCoinsUseCase)
  {
    // checkNotNull throws NullPointerException when the module returns null, so a caller never
    // receives null from here.
    return Preconditions.checkNotNull(module.provideListenerCallbacks(screenNavigator, billingSystem, coinsRouter, rewardListener, buyProductForCoinsUseCase));
  }
  
  @Override
  public ListenerCallbacks get()
  {
    // The providers are queried in parameter order on every call, and nothing is cached here, so
    // each get() calls the module again.
    return provideInstance(this.module, this.screenNavigatorProvider.get(), this.billingSystemProvider.get(), this.coinsRouterProvider.get(), this.rewardListenerProvider.get(), this.buyProductForCoinsUseCaseProvider.get());
  }
}
