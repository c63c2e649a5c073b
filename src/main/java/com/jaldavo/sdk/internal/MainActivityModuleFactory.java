/*
 * Dagger factory that yields a TopBarHelper by passing the activity from activityProvider to
 * module.createTopBarHelper on every get(), with nothing cached. The private constructor makes
 * create the entry point, and provideInstance serves callers that already hold the activity. A
 * null from the module makes checkNotNullFromProvides throw.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityModuleFactory implements Factory<TopBarHelper> {
  private final RewardFactory2 module;
  private final Provider<MainActivity> activityProvider;
  private MainActivityModuleFactory(RewardFactory2 module,
                                    Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static MainActivityModuleFactory create(RewardFactory2 module, Provider<MainActivity> activityProvider) {
    return new MainActivityModuleFactory(module, activityProvider);
  }

  public static TopBarHelper provideInstance(RewardFactory2 module, MainActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.createTopBarHelper(activity));
  }

  @Override
  public TopBarHelper get() {
    return provideInstance(module, activityProvider.get());
  }
}
