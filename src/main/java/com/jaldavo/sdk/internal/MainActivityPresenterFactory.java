package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;

public final class MainActivityPresenterFactory implements DaggerFactory<TopBarHelper> {
   private final ChestPresenterFactory module;
   private final InstanceProvider<MainActivity> getActivityProvider;
   private final InstanceProvider<CoinsManager> getCoinsManagerProvider;

   private MainActivityPresenterFactory(ChestPresenterFactory module, InstanceProvider<MainActivity> getActivityProvider, InstanceProvider<CoinsManager> getCoinsManagerProvider) {
      super();
      this.module = module;
      this.getActivityProvider = getActivityProvider;
      this.getCoinsManagerProvider = getCoinsManagerProvider;
   }

   public static MainActivityPresenterFactory create(ChestPresenterFactory module, InstanceProvider<MainActivity> getActivityProvider, InstanceProvider<CoinsManager> getCoinsManagerProvider) {
      return new MainActivityPresenterFactory(module, getActivityProvider, getCoinsManagerProvider);
   }

   public static TopBarHelper provideInstance(ChestPresenterFactory module, MainActivity activity, CoinsManager coinsManager) {
      return Preconditions.checkNotNull(module.createTopBarHelper(activity, coinsManager));
   }

   @Override
   public TopBarHelper get() {
      return provideInstance(module, getActivityProvider.get(), getCoinsManagerProvider.get());
   }
}
