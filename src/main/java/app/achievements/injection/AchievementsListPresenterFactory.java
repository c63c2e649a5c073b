/*
 * Supplies AchievementsPresenter instances to Dagger: each get() pulls one value from each of four
 * providers and hands them to AchievementsModule.provideAchievementsListPresenter. The constructor
 * is private, so create is the only way to build the factory. The static provide method lets
 * callers that already hold the four dependencies skip the providers entirely.
 */
package app.achievements.injection;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouter;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsPresenter;
import app.sound.SoundPlayer;
import achievements.AchievementAnalyticsSender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AchievementsListPresenterFactory implements Factory<AchievementsPresenter> {
   private final AchievementsModule module;
   private final Provider<AchievementManager> achievementsLogic;
   private final Provider<AchievementsListRouter> view;
   private final Provider<SoundPlayer> analytics;
   private final Provider<AchievementAnalyticsSender> tracker;

   private AchievementsListPresenterFactory(AchievementsModule module, Provider<AchievementManager> achievementsLogic, Provider<AchievementsListRouter> view, Provider<SoundPlayer> analytics, Provider<AchievementAnalyticsSender> tracker) {
      this.module = module;
      this.achievementsLogic = achievementsLogic;
      this.view = view;
      this.analytics = analytics;
      this.tracker = tracker;
   }

   public static AchievementsListPresenterFactory create(AchievementsModule module, Provider<AchievementManager> achievementsLogic, Provider<AchievementsListRouter> view, Provider<SoundPlayer> analytics, Provider<AchievementAnalyticsSender> tracker) {
      return new AchievementsListPresenterFactory(module, achievementsLogic, view, analytics, tracker);
   }

   /**
    * Throws a NullPointerException instead of returning null if the module method yields null, so
    * a provides method that is not marked nullable cannot put null into the graph.
    */
   public static AchievementsPresenter provideAchievementsListPresenter(AchievementsModule module, AchievementManager achievementsLogic, AchievementsListRouter view, SoundPlayer analytics, AchievementAnalyticsSender tracker) {
      return Preconditions.checkNotNullFromProvides(module.provideAchievementsListPresenter(achievementsLogic, view, analytics, tracker));
   }

   @Override
   public AchievementsPresenter get() {
      // Providers are read left to right in argument order, so a provider that throws stops the
      // later ones from being asked.
      return provideAchievementsListPresenter(module, achievementsLogic.get(), view.get(), analytics.get(), tracker.get());
   }
}
