/*
 * Produces the TicketsRewardInteractor through LevelsModule. It combines the LevelManager (the
 * type TicketsLevelManagerFactory builds), a RewardCalculator, two analytics managers, a LanviTec
 * and the AchievementManager. get() resolves the six providers in order and passes them to
 * provideTicketsRewardInteractor, which calls the module and throws a NullPointerException on a
 * null result. The RewardCalculator here is imported from the rewards package, so it is a
 * different type from the one TicketsLevelManagerFactory takes, and each factory uses its own
 * binding.
 */
package app.di.levels;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.lanvitec.LanviTec;
import rewards.RewardCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TicketsRewardInteractorFactory implements Factory<TicketsRewardInteractor> {
  private final LevelsModule module;

  private final Provider<LevelManager> ticketsLevelManagerProvider;

  /**
   * Despite the name, this provider supplies the rewards.RewardCalculator, which is passed to the
   * module as its interactor argument.
   */
  private final Provider<RewardCalculator> interactorProvider;

  /**
   * The two analytics providers have different types, so they cannot be swapped by mistake. This
   * one is passed as analytics, and the BaseAnalyticsManager one is passed as analyticsTracker.
   */
  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<BaseAnalyticsManager> analyticsTrackerProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<AchievementManager> achievementsProvider;

  private TicketsRewardInteractorFactory(
      LevelsModule module,
      Provider<LevelManager> ticketsLevelManagerProvider,
      Provider<RewardCalculator> interactorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BaseAnalyticsManager> analyticsTrackerProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<AchievementManager> achievementsProvider) {
    this.module = module;
    this.ticketsLevelManagerProvider = ticketsLevelManagerProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.achievementsProvider = achievementsProvider;
  }

  /**
   * Each call takes a fresh value from every provider, so the LevelManager passed in is whatever
   * its provider returns at that moment.
   */
  @Override
  public TicketsRewardInteractor get() {
    return provideTicketsRewardInteractor(module,
        ticketsLevelManagerProvider.get(),
        interactorProvider.get(),
        analyticsProvider.get(),
        analyticsTrackerProvider.get(),
        lanviTecProvider.get(),
        achievementsProvider.get()
      );
  }

  public static TicketsRewardInteractorFactory create(
      LevelsModule module,
      Provider<LevelManager> ticketsLevelManagerProvider,
      Provider<RewardCalculator> interactorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BaseAnalyticsManager> analyticsTrackerProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<AchievementManager> achievementsProvider) {
    return new TicketsRewardInteractorFactory(module, ticketsLevelManagerProvider,
        interactorProvider,
        analyticsProvider,
        analyticsTrackerProvider,
        lanviTecProvider,
        achievementsProvider);
  }

  /**
   * The parameter order mirrors the module method exactly; callers that already have the resolved
   * dependencies can use this method directly.
   */
  public static TicketsRewardInteractor provideTicketsRewardInteractor(
      LevelsModule instance,
      LevelManager ticketsLevelManager,
      RewardCalculator interactor,
      EvritoAnalyticsManager analytics,
      BaseAnalyticsManager analyticsTracker,
      LanviTec lanviTec,
      AchievementManager achievements) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTicketsRewardInteractor(
            ticketsLevelManager,
            interactor,
            analytics,
            analyticsTracker,
            lanviTec,
            achievements));
  }
}
