/*
 * Supplies Dagger with a RewardProvider. Each get pulls a RewardCalculator from its provider and
 * hands it to RewardModule, which wraps it in a new RewardGenerator. A null result from the module
 * is rejected by checkNotNullFromProvides.
 */
package di.rewardbox;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider;
import com.rentania.mpuzzle.android.user.RewardCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BonusRewardProviderFactory implements Factory<RewardProvider> {
  private final RewardModule module;

  private final Provider<RewardCalculator> userProvider;

  private BonusRewardProviderFactory(RewardModule module,
      Provider<RewardCalculator> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public RewardProvider get() {
    // The calculator is fetched again on each call, and the module builds a new generator each
    // time, so each get returns a new provider object.
    return provideBonusRewardProvider(module, userProvider.get());
  }

  public static BonusRewardProviderFactory create(RewardModule module,
      Provider<RewardCalculator> userProvider) {
    return new BonusRewardProviderFactory(module, userProvider);
  }

  public static RewardProvider provideBonusRewardProvider(RewardModule instance,
      RewardCalculator user) {
    return Preconditions.checkNotNullFromProvides(instance.provideBonusRewardProvider(user));
  }
}
