/*
 * Dagger factory that builds an AchievementNotificationPresenter by delegating to
 * AchievementNotificationModule. create() stores the module and four providers; each get() pulls
 * one value from every provider and passes them, in constructor order, to the static provide
 * method. That method calls the module and rejects a null result, and it can also be called
 * directly with dependencies that are already resolved.
 */
package app.achievements.di;

import achievement.notification.AchievementNotificationPresenter;
import achievement.notification.GoalsRouter;
import obterix.AchievementEventSource;
import app.sound.SoundPlayer;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AchievementNotificationPresenterFactory implements Factory<AchievementNotificationPresenter> {
  private final AchievementNotificationModule module;

  private final Provider<AchievementManager> achievementManagerProvider;

  private final Provider<AchievementEventSource> analyticsProvider;

  /**
   * The SoundPlayer from this provider is passed as the achievementSoundPlayer argument of the
   * module method.
   */
  private final Provider<SoundPlayer> achievementStatsProvider;

  private final Provider<GoalsRouter> routerProvider;

  private AchievementNotificationPresenterFactory(AchievementNotificationModule module,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<AchievementEventSource> analyticsProvider,
      Provider<SoundPlayer> achievementStatsProvider, Provider<GoalsRouter> routerProvider) {
    this.module = module;
    this.achievementManagerProvider = achievementManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.achievementStatsProvider = achievementStatsProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public static AchievementNotificationPresenterFactory create(
      AchievementNotificationModule module,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<AchievementEventSource> analyticsProvider,
      Provider<SoundPlayer> achievementStatsProvider, Provider<GoalsRouter> routerProvider) {
    return new AchievementNotificationPresenterFactory(module, achievementManagerProvider, analyticsProvider, achievementStatsProvider, routerProvider);
  }

  public static AchievementNotificationPresenter provideAchievementNotificationPresenter(
      AchievementNotificationModule instance, AchievementManager achievementManager,
      AchievementEventSource analytics, SoundPlayer achievementSoundPlayer, GoalsRouter router) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAchievementNotificationPresenter(achievementManager, analytics, achievementSoundPlayer, router));
  }

  @Override
  public AchievementNotificationPresenter get() {
    // The providers are queried on every call, so whether presenters or their dependencies are
    // shared is decided by the providers and the module, not by this factory.
    return provideAchievementNotificationPresenter(module, achievementManagerProvider.get(), analyticsProvider.get(), achievementStatsProvider.get(), routerProvider.get());
  }
}
