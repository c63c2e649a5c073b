/*
 * Supplies AchievementsListRouter instances to Dagger by passing the AppNavigator from its
 * provider to AchievementsModule.provideAchievementsListRouter on every get().
 */
package app.achievements.injection;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AchievementsListRouterFactory implements Factory<AchievementsListRouter> {
   private final AchievementsModule module;
   private final Provider<AppNavigator> navigation;

   private AchievementsListRouterFactory(AchievementsModule module, Provider<AppNavigator> navigation) {
      this.module = module;
      this.navigation = navigation;
   }

   public static AchievementsListRouterFactory create(AchievementsModule module, Provider<AppNavigator> navigation) {
      return new AchievementsListRouterFactory(module, navigation);
   }

   /**
    * Usable without a factory instance when the navigator is already at hand; a null result from
    * the module throws instead of being returned.
    */
   public static AchievementsListRouter provideAchievementsListRouter(AchievementsModule module, AppNavigator navigation) {
      return Preconditions.checkNotNullFromProvides(module.provideAchievementsListRouter(navigation));
   }

   @Override
   public AchievementsListRouter get() {
      // Whatever the navigator provider returns at the moment of the call is used; no value is
      // kept between calls.
      return provideAchievementsListRouter(module, navigation.get());
   }
}
