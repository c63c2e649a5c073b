/*
 * Supplies a TopBarHelper to dependency injection by asking the RewardFactory3 module to build one
 * from a MainActivity and a CoinsManager. create stores the module and the two providers. Each get
 * call then pulls values from both providers and passes them to provideService, which rejects a
 * null result from the module.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ActivityServiceFactory2 implements Factory<TopBarHelper> {
  private final RewardFactory3 module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<CoinsManager> dataProvider;

  private ActivityServiceFactory2(RewardFactory3 module,
                                  Provider<MainActivity> activityProvider,
                                  Provider<CoinsManager> dataProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TopBarHelper get() {
    // Both providers are read on every call, and nothing is cached here, so each get asks the
    // module again.
    return provideService(module, activityProvider.get(), dataProvider.get());
  }

  public static ActivityServiceFactory2 create(RewardFactory3 module,
      Provider<MainActivity> activityProvider, Provider<CoinsManager> dataProvider) {
    return new ActivityServiceFactory2(module, activityProvider, dataProvider);
  }

  public static TopBarHelper provideService(RewardFactory3 module, MainActivity activity,
                                            CoinsManager data) {
    return Preconditions.checkNotNull(module.createTopBarHelper(activity, data));
  }
}
