/*
 * Lets Dagger build a CoinsCounter from a MainActivity and a CoinsManager by calling
 * MissionRewardModule.provideTopBarHelper. get() fetches both values from their providers on each
 * call. Instances are created only through create, since the constructor is private.
 */
package app.game.factory;

import missionreward.MissionRewardModule;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory producing a CoinsCounter through MissionRewardModule's provideTopBarHelper.
 */
public final class TopBarHelperFactory implements Factory<CoinsCounter> {
  private final MissionRewardModule module;

  /**
   * Supplies the MainActivity handed to the module as the first argument.
   */
  private final Provider<MainActivity> activityProvider;

  /**
   * Supplies the CoinsManager handed to the module as the second argument.
   */
  private final Provider<CoinsManager> coinsHelperProvider;

  private TopBarHelperFactory(MissionRewardModule module, Provider<MainActivity> activityProvider,
      Provider<CoinsManager> coinsHelperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.coinsHelperProvider = coinsHelperProvider;
  }

  @Override
  public CoinsCounter get() {
    return provideTopBarHelper(module, activityProvider.get(), coinsHelperProvider.get());
  }

  public static TopBarHelperFactory create(MissionRewardModule module,
      Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsHelperProvider) {
    return new TopBarHelperFactory(module, activityProvider, coinsHelperProvider);
  }

  public static CoinsCounter provideTopBarHelper(MissionRewardModule instance, MainActivity activity,
      CoinsManager coinsHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarHelper(activity, coinsHelper));
  }
}
