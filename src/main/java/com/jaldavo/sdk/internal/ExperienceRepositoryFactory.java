/*
 * Dagger factory that produces an ExperienceRepository2 by passing six dependencies to
 * AppModule.createAchievementsLevelFacade. Each call to get resolves every provider once, in field
 * order, and hands the instances to the static provide. Callers that already hold the dependencies
 * can call provide directly. checkNotNull turns a null result from the module into a
 * NullPointerException, so the module method must not return null. Instances come only from
 * create, because the constructor is private.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExperienceRepositoryFactory implements Factory<ExperienceRepository2> {
  private final AppModule module;
  
  private final Provider<LevelProgressRepository> levelProgressProvider;
  
  private final Provider<RewardsManager> rewardsManagerProvider;
  
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  
  private final Provider<AnalyticsTracker2> analyticsTrackerProvider;
  
  private final Provider<LanviTec> lanviTecProvider;
  
  private final Provider<AchievementsManager> achievementsManagerProvider;
  
  /**
   * Only stores the providers without calling them, so no dependency is created until get runs.
   */
  private ExperienceRepositoryFactory(AppModule module, Provider<LevelProgressRepository> levelProgressProvider, Provider<RewardsManager> rewardsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AnalyticsTracker2> analyticsTrackerProvider, Provider<LanviTec> lanviTecProvider, Provider<AchievementsManager> achievementsManagerProvider) {
    this.module = module;
    this.levelProgressProvider = levelProgressProvider;
    this.rewardsManagerProvider = rewardsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.achievementsManagerProvider = achievementsManagerProvider;
  }
  
  public static ExperienceRepositoryFactory create(AppModule module, Provider<LevelProgressRepository> levelProgressProvider, Provider<RewardsManager> rewardsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AnalyticsTracker2> analyticsTrackerProvider, Provider<LanviTec> lanviTecProvider, Provider<AchievementsManager> achievementsManagerProvider) {
    return new ExperienceRepositoryFactory(module, levelProgressProvider, rewardsManagerProvider, analyticsManagerProvider, analyticsTrackerProvider, lanviTecProvider, achievementsManagerProvider);
  }
  
  /**
   * $this is the module that receives the call; the other arguments reach
   * createAchievementsLevelFacade in the order they arrive here.
   */
  public static ExperienceRepository2 provide(AppModule $this, LevelProgressRepository levelProgress, RewardsManager rewardsManager, AnalyticsManager analyticsManager, AnalyticsTracker2 analyticsTracker, LanviTec lanviTec, AchievementsManager achievementsManager) {
    return Preconditions.checkNotNull($this.createAchievementsLevelFacade(levelProgress, rewardsManager, analyticsManager, analyticsTracker, lanviTec, achievementsManager));
  }
  
  /**
   * Every call asks each provider again, so whether the results are new or shared instances
   * depends on the providers' own scoping, not on this factory. If one provider throws, the
   * providers after it are never asked.
   */
  @Override
  public ExperienceRepository2 get() {
    return provide(this.module, this.levelProgressProvider.get(), this.rewardsManagerProvider.get(), this.analyticsManagerProvider.get(), this.analyticsTrackerProvider.get(), this.lanviTecProvider.get(), this.achievementsManagerProvider.get());
  }
}
