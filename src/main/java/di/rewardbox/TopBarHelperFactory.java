/*
 * Supplies Dagger with the coin counter for the reward top bar. Each get reads a MainActivity and
 * a CoinsManager from their providers, and RewardModule builds a CoinsRewardTopBar from them; a
 * null result is rejected. Because the module reads the coin balance during that call, each get
 * captures the balance at that moment.
 */
package di.rewardbox;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TopBarHelperFactory implements Factory<CoinsCounter> {
  private final RewardModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<CoinsManager> coinsManagerProvider;

  private TopBarHelperFactory(RewardModule module, Provider<MainActivity> activityProvider,
      Provider<CoinsManager> coinsManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.coinsManagerProvider = coinsManagerProvider;
  }

  @Override
  public CoinsCounter get() {
    return provideTopBarHelper(module, activityProvider.get(), coinsManagerProvider.get());
  }

  public static TopBarHelperFactory create(RewardModule module,
      Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsManagerProvider) {
    return new TopBarHelperFactory(module, activityProvider, coinsManagerProvider);
  }

  public static CoinsCounter provideTopBarHelper(RewardModule instance, MainActivity activity,
      CoinsManager coinsManager) {
    // Throws NullPointerException rather than passing on a null from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarHelper(activity, coinsManager));
  }
}
