/*
 * Dagger factory that builds a RewardCallback3 by passing four resolved dependencies to the
 * createRewardController method of a RewardFactory2 module. create stores the module and four
 * Providers. Each get() resolves every Provider afresh and hands the values to the static provide,
 * where Preconditions.checkNotNull rejects a null result. Nothing is cached, so the same instance
 * is reused only if whoever wraps this factory adds scoping.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class FeatureProvider2 implements Factory<RewardCallback3> {
  private final RewardFactory2 module;

  private final Provider<RewardSoundProvider> firstDependency;

  private final Provider<TopBarHelper> secondDependency;

  private final Provider<RewardListener5> thirdDependency;

  private final Provider<RewardsRepository> fourthDependency;

  /**
   * Private, so instances come only from create.
   */
  private FeatureProvider2(RewardFactory2 module,
      Provider<RewardSoundProvider> firstDependency,
      Provider<TopBarHelper> secondDependency, Provider<RewardListener5> thirdDependency,
      Provider<RewardsRepository> fourthDependency) {
    this.module = module;
    this.firstDependency = firstDependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
    this.fourthDependency = fourthDependency;
  }

  @Override
  public RewardCallback3 get() {
    // The Providers are resolved from left to right in createRewardController's parameter order. A
    // Provider that returns null is passed through unchecked; only the module's result is checked.
    return provide(module, firstDependency.get(), secondDependency.get(), thirdDependency.get(), fourthDependency.get());
  }

  public static FeatureProvider2 create(RewardFactory2 module,
      Provider<RewardSoundProvider> firstDependency, Provider<TopBarHelper> secondDependency,
      Provider<RewardListener5> thirdDependency, Provider<RewardsRepository> fourthDependency) {
    return new FeatureProvider2(module, firstDependency, secondDependency, thirdDependency, fourthDependency);
  }

  /** Proxies {@link RewardFactory2#createRewardController(RewardSoundProvider, TopBarHelper, RewardListener5, RewardsRepository)}. */
  public static RewardCallback3 provide(RewardFactory2 instance,
      RewardSoundProvider firstDependency, TopBarHelper secondDependency,
      RewardListener5 thirdDependency, RewardsRepository fourthDependency) {
    // Arguments go to the module positionally; the parameter order here must match
    // createRewardController's signature. The result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.createRewardController(firstDependency, secondDependency, thirdDependency, fourthDependency));
  }
}
