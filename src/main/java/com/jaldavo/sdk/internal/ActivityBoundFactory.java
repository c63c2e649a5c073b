/*
 * Builds a TopBarHelper for dependency injection: each get pulls a MainActivity and a CoinsManager
 * from the two providers and passes them to the module's createView. A null result is rejected.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityBoundFactory implements Factory<TopBarHelper> {
   private final FragmentComponentFactory moduleProvider;
   private final Provider<MainActivity> activityProvider;
   private final Provider<CoinsManager> dataProvider;

   private ActivityBoundFactory(FragmentComponentFactory module, Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsProvider) {
      this.moduleProvider = module;
      this.activityProvider = activityProvider;
      this.dataProvider = coinsProvider;
   }

   public static ActivityBoundFactory create(FragmentComponentFactory module, Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsProvider) {
      return new ActivityBoundFactory(module, activityProvider, coinsProvider);
   }

   public static TopBarHelper provideEntity(FragmentComponentFactory module, MainActivity activity, CoinsManager coinsManager) {
      // checkNotNullFromProvides throws rather than let a null from createView into the object
      // graph, so createView must return an object.
      return Preconditions.checkNotNullFromProvides(module.createView(activity, coinsManager));
   }

   @Override
   public TopBarHelper get() {
      return provideEntity(this.moduleProvider, this.activityProvider.get(), this.dataProvider.get());
   }
}
