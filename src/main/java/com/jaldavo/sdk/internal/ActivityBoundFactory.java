package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;

public final class ActivityBoundFactory implements W51<TopBarHelper> {
   private final FragmentComponentFactory moduleProvider;
   private final xl3<MainActivity> activityProvider;
   private final xl3<CoinsManager> dataProvider;

   private ActivityBoundFactory(FragmentComponentFactory module, xl3<MainActivity> activityProvider, xl3<CoinsManager> coinsProvider) {
      this.moduleProvider = module;
      this.activityProvider = activityProvider;
      this.dataProvider = coinsProvider;
   }

   public static ActivityBoundFactory create(FragmentComponentFactory module, xl3<MainActivity> activityProvider, xl3<CoinsManager> coinsProvider) {
      return new ActivityBoundFactory(module, activityProvider, coinsProvider);
   }

   public static TopBarHelper provideEntity(FragmentComponentFactory module, MainActivity activity, CoinsManager coinsManager) {
      return ue3.e(module.createView(activity, coinsManager));
   }

   @Override
   public TopBarHelper get() {
      return provideEntity(this.moduleProvider, this.activityProvider.get(), this.dataProvider.get());
   }
}
