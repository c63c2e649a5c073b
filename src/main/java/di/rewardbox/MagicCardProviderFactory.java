/*
 * Supplies Dagger with the random-box MagicCardOfferPolicy. Each get asks RewardModule for a new
 * MagicCardOfferPrefs, which takes no inputs, and throws if the module returns null.
 */
package di.rewardbox;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.MagicCardOfferPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MagicCardProviderFactory implements Factory<MagicCardOfferPolicy> {
  private final RewardModule module;

  private MagicCardProviderFactory(RewardModule module) {
    this.module = module;
  }

  @Override
  public MagicCardOfferPolicy get() {
    // With no providers to read, the module alone decides the instance.
    return provideRandomboxMagicCardProvider(module);
  }

  public static MagicCardProviderFactory create(RewardModule module) {
    return new MagicCardProviderFactory(module);
  }

  public static MagicCardOfferPolicy provideRandomboxMagicCardProvider(RewardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRandomboxMagicCardProvider());
  }
}
