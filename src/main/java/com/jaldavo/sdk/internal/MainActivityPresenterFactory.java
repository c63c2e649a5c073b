/*
 * Dagger factory that produces a TopBarHelper. get fetches the activity and the coins manager from
 * their providers and passes them, through provideInstance, to the module's createTopBarHelper,
 * which must not return null.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityPresenterFactory implements Factory<TopBarHelper> {
   private final ChestPresenterFactory module;
   private final Provider<MainActivity> getActivityProvider;
   private final Provider<CoinsManager> getCoinsManagerProvider;

   private MainActivityPresenterFactory(ChestPresenterFactory module, Provider<MainActivity> getActivityProvider, Provider<CoinsManager> getCoinsManagerProvider) {
      super();
      this.module = module;
      this.getActivityProvider = getActivityProvider;
      this.getCoinsManagerProvider = getCoinsManagerProvider;
   }

   public static MainActivityPresenterFactory create(ChestPresenterFactory module, Provider<MainActivity> getActivityProvider, Provider<CoinsManager> getCoinsManagerProvider) {
      return new MainActivityPresenterFactory(module, getActivityProvider, getCoinsManagerProvider);
   }

   public static TopBarHelper provideInstance(ChestPresenterFactory module, MainActivity activity, CoinsManager coinsManager) {
      // checkNotNull throws NullPointerException when createTopBarHelper returns null.
      return Preconditions.checkNotNull(module.createTopBarHelper(activity, coinsManager));
   }

   @Override
   public TopBarHelper get() {
      // The activity is requested before the coins manager, and both are fetched anew on every
      // get.
      return provideInstance(module, getActivityProvider.get(), getCoinsManagerProvider.get());
   }
}
