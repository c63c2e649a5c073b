/*
 * Dagger factory that builds a RewardsView2 by handing eight dependencies to
 * FragmentComponentFactory.createPresenter. Each call to get resolves every provider once, in the
 * order the fields are declared, and passes the instances to the static provide. Code that already
 * holds the dependencies can call provide directly and skip the providers. Construction goes
 * through create, because the constructor is private. checkNotNull turns a null presenter from the
 * module into a NullPointerException instead of letting it reach the injection site.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RewardsViewFactory implements Factory<RewardsView2> {
  private final FragmentComponentFactory module;
  
  private final Provider<RewardHandler2> rewardHandlerProvider;
  
  private final Provider<PlaybackController2> playbackControllerProvider;
  
  private final Provider<BonusRewardProvider> bonusRewardProvider;
  
  private final Provider<TopBarHelper> topBarHelperProvider;
  
  private final Provider<GameSettings> gamePreferencesProvider;
  
  private final Provider<RewardCalculator> rewardCalculatorProvider;
  
  private final Provider<TimerController> timerControllerProvider;
  
  private final Provider<RewardListener5> rewardListenerProvider;
  
  /**
   * Only stores the nine references; no provider is called here, so building the factory creates
   * none of the dependencies and cannot fail on them.
   */
  private RewardsViewFactory(FragmentComponentFactory module, Provider<RewardHandler2> rewardHandlerProvider, Provider<PlaybackController2> playbackControllerProvider, Provider<BonusRewardProvider> bonusRewardProvider, Provider<TopBarHelper> topBarHelperProvider, Provider<GameSettings> gamePreferencesProvider, Provider<RewardCalculator> rewardCalculatorProvider, Provider<TimerController> timerControllerProvider, Provider<RewardListener5> rewardListenerProvider) {
    this.module = module;
    this.rewardHandlerProvider = rewardHandlerProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.bonusRewardProvider = bonusRewardProvider;
    this.topBarHelperProvider = topBarHelperProvider;
    this.gamePreferencesProvider = gamePreferencesProvider;
    this.rewardCalculatorProvider = rewardCalculatorProvider;
    this.timerControllerProvider = timerControllerProvider;
    this.rewardListenerProvider = rewardListenerProvider;
  }
  
  public static RewardsViewFactory create(FragmentComponentFactory module, Provider<RewardHandler2> rewardHandlerProvider, Provider<PlaybackController2> playbackControllerProvider, Provider<BonusRewardProvider> bonusRewardProvider, Provider<TopBarHelper> topBarHelperProvider, Provider<GameSettings> gamePreferencesProvider, Provider<RewardCalculator> rewardCalculatorProvider, Provider<TimerController> timerControllerProvider, Provider<RewardListener5> rewardListenerProvider) {
    return new RewardsViewFactory(module, rewardHandlerProvider, playbackControllerProvider, bonusRewardProvider, topBarHelperProvider, gamePreferencesProvider, rewardCalculatorProvider, timerControllerProvider, rewardListenerProvider);
  }
  
  /**
   * $this is the module that receives the call; the eight dependencies reach createPresenter in
   * the same order they are received.
   */
  public static RewardsView2 provide(FragmentComponentFactory $this, RewardHandler2 rewardHandler, PlaybackController2 playbackController, BonusRewardProvider bonusRewardProvider, TopBarHelper topBarHelper, GameSettings gamePreferences, RewardCalculator rewardCalculator, TimerController timerController, RewardListener5 rewardListener) {
    return Preconditions.checkNotNull($this.createPresenter(rewardHandler, playbackController, bonusRewardProvider, topBarHelper, gamePreferences, rewardCalculator, timerController, rewardListener));
  }
  
  /**
   * A provider that throws stops the call before createPresenter runs, and the providers after it
   * are not asked. Each call repeats every lookup, so whether the dependencies are shared is
   * decided by the providers, not by this factory.
   */
  @Override
  public RewardsView2 get() {
    return provide(this.module, this.rewardHandlerProvider.get(), this.playbackControllerProvider
        .get(), this.bonusRewardProvider
        .get(), this.topBarHelperProvider
        .get(), this.gamePreferencesProvider
        .get(), this.rewardCalculatorProvider
        .get(), this.timerControllerProvider
        .get(), this.rewardListenerProvider
        .get());
  }
}
