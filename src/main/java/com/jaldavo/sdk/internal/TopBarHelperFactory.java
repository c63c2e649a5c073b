/*
 * Dagger factory for TopBarHelper that passes construction to RewardModule.createTopBar, using the
 * activity and reward listener taken from their providers on each get call. provideTopBarHelper
 * can also be called directly with ready instances, and it rejects a null result from the module.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.providers.RewardModule;
import dagger.internal.Factory;

public final class TopBarHelperFactory implements Factory<TopBarHelper> {
   private final RewardModule module;
   private final Provider<MainActivity> activityProvider;
   private final Provider<RewardListener5> rewardListenerProvider;

   private TopBarHelperFactory(
         RewardModule module, Provider<MainActivity> activityProvider, Provider<RewardListener5> rewardListenerProvider
 ) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.rewardListenerProvider = rewardListenerProvider;
   }

   public static TopBarHelperFactory create(
         RewardModule module, Provider<MainActivity> activityProvider, Provider<RewardListener5> rewardListenerProvider
 ) {
      return new TopBarHelperFactory(module, activityProvider, rewardListenerProvider);
   }

   /**
    * get and direct callers both go through this method, so both paths apply the same null check
    * on the module's result.
    */
   public static TopBarHelper provideTopBarHelper(RewardModule module, MainActivity activity, RewardListener5 rewardListener) {
      // The module's result is returned only after passing
      // Preconditions.checkNotNullFromProvides.
      return Preconditions.checkNotNullFromProvides(module.createTopBar(activity, rewardListener));
   }

   @Override
   public TopBarHelper get() {
      // Both providers are queried on every call; nothing is cached between calls.
      return provideTopBarHelper(this.module, this.activityProvider.get(), this.rewardListenerProvider.get());
   }
}
