package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class RewardsViewFactory implements DaggerFactory<RewardsView2> {
  private final FragmentComponentFactory module;
  
  private final InstanceProvider<RewardHandler2> rewardHandlerProvider;
  
  private final InstanceProvider<PlaybackController2> playbackControllerProvider;
  
  private final InstanceProvider<BonusRewardProvider> bonusRewardProvider;
  
  private final InstanceProvider<TopBarHelper> topBarHelperProvider;
  
  private final InstanceProvider<GamePreferences> gamePreferencesProvider;
  
  private final InstanceProvider<RewardCalculator> rewardCalculatorProvider;
  
  private final InstanceProvider<TimerController> timerControllerProvider;
  
  private final InstanceProvider<RewardListener5> rewardListenerProvider;
  
  private RewardsViewFactory(FragmentComponentFactory module, InstanceProvider<RewardHandler2> rewardHandlerProvider, InstanceProvider<PlaybackController2> playbackControllerProvider, InstanceProvider<BonusRewardProvider> bonusRewardProvider, InstanceProvider<TopBarHelper> topBarHelperProvider, InstanceProvider<GamePreferences> gamePreferencesProvider, InstanceProvider<RewardCalculator> rewardCalculatorProvider, InstanceProvider<TimerController> timerControllerProvider, InstanceProvider<RewardListener5> rewardListenerProvider) {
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
  
  public static RewardsViewFactory create(FragmentComponentFactory module, InstanceProvider<RewardHandler2> rewardHandlerProvider, InstanceProvider<PlaybackController2> playbackControllerProvider, InstanceProvider<BonusRewardProvider> bonusRewardProvider, InstanceProvider<TopBarHelper> topBarHelperProvider, InstanceProvider<GamePreferences> gamePreferencesProvider, InstanceProvider<RewardCalculator> rewardCalculatorProvider, InstanceProvider<TimerController> timerControllerProvider, InstanceProvider<RewardListener5> rewardListenerProvider) {
    return new RewardsViewFactory(module, rewardHandlerProvider, playbackControllerProvider, bonusRewardProvider, topBarHelperProvider, gamePreferencesProvider, rewardCalculatorProvider, timerControllerProvider, rewardListenerProvider);
  }
  
  public static RewardsView2 provide(FragmentComponentFactory $this, RewardHandler2 rewardHandler, PlaybackController2 playbackController, BonusRewardProvider bonusRewardProvider, TopBarHelper topBarHelper, GamePreferences gamePreferences, RewardCalculator rewardCalculator, TimerController timerController, RewardListener5 rewardListener) {
    return Preconditions.checkNotNull($this.createPresenter(rewardHandler, playbackController, bonusRewardProvider, topBarHelper, gamePreferences, rewardCalculator, timerController, rewardListener));
  }
  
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
