package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ExperienceRepositoryFactory implements DaggerFactory<ExperienceRepository2> {
  private final AppModule module;
  
  private final InstanceProvider<LevelProgressRepository> levelProgressProvider;
  
  private final InstanceProvider<RewardsManager> rewardsManagerProvider;
  
  private final InstanceProvider<AnalyticsManager> analyticsManagerProvider;
  
  private final InstanceProvider<AnalyticsTracker2> analyticsTrackerProvider;
  
  private final InstanceProvider<LanviTec> lanviTecProvider;
  
  private final InstanceProvider<AchievementsManager> achievementsManagerProvider;
  
  private ExperienceRepositoryFactory(AppModule module, InstanceProvider<LevelProgressRepository> levelProgressProvider, InstanceProvider<RewardsManager> rewardsManagerProvider, InstanceProvider<AnalyticsManager> analyticsManagerProvider, InstanceProvider<AnalyticsTracker2> analyticsTrackerProvider, InstanceProvider<LanviTec> lanviTecProvider, InstanceProvider<AchievementsManager> achievementsManagerProvider) {
    this.module = module;
    this.levelProgressProvider = levelProgressProvider;
    this.rewardsManagerProvider = rewardsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.achievementsManagerProvider = achievementsManagerProvider;
  }
  
  public static ExperienceRepositoryFactory create(AppModule module, InstanceProvider<LevelProgressRepository> levelProgressProvider, InstanceProvider<RewardsManager> rewardsManagerProvider, InstanceProvider<AnalyticsManager> analyticsManagerProvider, InstanceProvider<AnalyticsTracker2> analyticsTrackerProvider, InstanceProvider<LanviTec> lanviTecProvider, InstanceProvider<AchievementsManager> achievementsManagerProvider) {
    return new ExperienceRepositoryFactory(module, levelProgressProvider, rewardsManagerProvider, analyticsManagerProvider, analyticsTrackerProvider, lanviTecProvider, achievementsManagerProvider);
  }
  
  public static ExperienceRepository2 provide(AppModule $this, LevelProgressRepository levelProgress, RewardsManager rewardsManager, AnalyticsManager analyticsManager, AnalyticsTracker2 analyticsTracker, LanviTec lanviTec, AchievementsManager achievementsManager) {
    return Preconditions.checkNotNull($this.createAchievementsLevelFacade(levelProgress, rewardsManager, analyticsManager, analyticsTracker, lanviTec, achievementsManager));
  }
  
  @Override
  public ExperienceRepository2 get() {
    return provide(this.module, this.levelProgressProvider.get(), this.rewardsManagerProvider.get(), this.analyticsManagerProvider.get(), this.analyticsTrackerProvider.get(), this.lanviTecProvider.get(), this.achievementsManagerProvider.get());
  }
}
