/*
 * Dagger factory that obtains a BonusRewardProvider from
 * RewardModuleFactory.createBonusRewardProvider and passes it a RewardCalculator. get() pulls the
 * calculator from its provider on each call and delegates to the static presentation method. That
 * method can also be called directly with a ready calculator, and it rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ResultProviderFactory implements Factory<BonusRewardProvider>
{
  private final RewardModuleFactory module;
  private final Provider<RewardCalculator> rewardCalculatorProvider;

  private ResultProviderFactory(RewardModuleFactory module, Provider<RewardCalculator> rewardCalculatorProvider)
  {
    this.module = module;
    this.rewardCalculatorProvider = rewardCalculatorProvider;
  }

  @Override
  public BonusRewardProvider get() {
    // The calculator is fetched when get() is called, not when the factory is created.
    return presentation(this.module, this.rewardCalculatorProvider.get());
  }

  public static ResultProviderFactory create(RewardModuleFactory module, Provider<RewardCalculator> rewardCalculatorProvider) {
    return new ResultProviderFactory(module, rewardCalculatorProvider);
  }

  public static BonusRewardProvider presentation(RewardModuleFactory module, RewardCalculator rewardCalculator) {
    return Preconditions.checkNotNull(module.createBonusRewardProvider(rewardCalculator));
  }
}
