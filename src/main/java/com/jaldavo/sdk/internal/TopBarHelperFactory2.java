package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TopBarHelperFactory2 implements Factory<TopBarHelper> {
   private final RewardModuleFactory module;
   private final Provider<MainActivity> activity;
   private final Provider<RewardListener5> rewardListener;

   private TopBarHelperFactory2(RewardModuleFactory module, Provider<MainActivity> activity, Provider<RewardListener5> rewardListener) {
      this.module = module;
      this.activity = activity;
      this.rewardListener = rewardListener;
   }

   public static TopBarHelperFactory2 create(RewardModuleFactory module, Provider<MainActivity> activity, Provider<RewardListener5> rewardListener) {
      return new TopBarHelperFactory2(module, activity, rewardListener);
   }

   /**
    * The activity and listener are resolved by the caller. A null helper from the module throws
    * instead of being returned.
    */
   public static TopBarHelper provide(RewardModuleFactory module, MainActivity activity, RewardListener5 rewardListener) {
      return Preconditions.checkNotNull(module.createTopBarHelper(activity, rewardListener));
   }

   @Override
   public TopBarHelper get() {
      // Both providers are read on every get(), so no helper is cached in this factory.
      return provide(this.module, this.activity.get(), this.rewardListener.get());
   }
}
