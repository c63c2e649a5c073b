/*
 * Dagger factory for TopBarHelper. create keeps the MissionRewardModule together with Providers
 * for the MainActivity and a RewardListener5. Each get() resolves both Providers and calls the
 * static provide, which delegates to the module's provideTopBarHelper.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MainScreenProvider implements Factory<TopBarHelper> {
  private final MissionRewardModule module;

  private final Provider<MainActivity> activity;

  private final Provider<RewardListener5> dependency;

  /**
   * Private, so instances come only from create.
   */
  private MainScreenProvider(MissionRewardModule module, Provider<MainActivity> activity,
      Provider<RewardListener5> dependency) {
    this.module = module;
    this.activity = activity;
    this.dependency = dependency;
  }

  @Override
  public TopBarHelper get() {
    // The activity is resolved before the listener dependency, matching the parameter order of
    // provideTopBarHelper.
    return provide(module, activity.get(), dependency.get());
  }

  public static MainScreenProvider create(MissionRewardModule module,
      Provider<MainActivity> activity, Provider<RewardListener5> dependency) {
    return new MainScreenProvider(module, activity, dependency);
  }

  /** Proxies {@link MissionRewardModule#provideTopBarHelper(MainActivity, RewardListener5)}. */
  public static TopBarHelper provide(MissionRewardModule instance, MainActivity activity,
      RewardListener5 dependency) {
    // Nothing is cached here; every call reaches the module, and the result passes through
    // Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideTopBarHelper(activity, dependency));
  }
}
