/*
 * Builds the random-box presenter for Dagger. Each get resolves eight providers: reward action,
 * magic card policy, bonus reward provider, coins counter, game settings, calculator, controller
 * and coins manager. It passes their values, together with RewardModule, to
 * provideRandomBoxPresenter, which delegates to the module and rejects a null result. The module
 * adds its own coroutine scope and reward location, so neither comes from a provider here. The
 * static create and provide methods let callers build the factory or the presenter without holding
 * an instance.
 */
package di.rewardbox;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.MagicCardOfferPolicy;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxView;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RandomBoxPresenterFactory implements Factory<RandomBoxView> {
  private final RewardModule module;

  private final Provider<AddRewardAction> addRewardActionProvider;

  private final Provider<MagicCardOfferPolicy> magicCardProviderProvider;

  private final Provider<RewardProvider> bonusRewardProviderProvider;

  private final Provider<CoinsCounter> topBarHelperProvider;

  private final Provider<GameSettings> gameSettingsProvider;

  private final Provider<RewardCalculator> userProvider;

  private final Provider<RandomboxController> randomboxControllerProvider;

  private final Provider<CoinsManager> coinsManagerProvider;

  private RandomBoxPresenterFactory(RewardModule module,
      Provider<AddRewardAction> addRewardActionProvider,
      Provider<MagicCardOfferPolicy> magicCardProviderProvider,
      Provider<RewardProvider> bonusRewardProviderProvider,
      Provider<CoinsCounter> topBarHelperProvider, Provider<GameSettings> gameSettingsProvider,
      Provider<RewardCalculator> userProvider,
      Provider<RandomboxController> randomboxControllerProvider,
      Provider<CoinsManager> coinsManagerProvider) {
    this.module = module;
    this.addRewardActionProvider = addRewardActionProvider;
    this.magicCardProviderProvider = magicCardProviderProvider;
    this.bonusRewardProviderProvider = bonusRewardProviderProvider;
    this.topBarHelperProvider = topBarHelperProvider;
    this.gameSettingsProvider = gameSettingsProvider;
    this.userProvider = userProvider;
    this.randomboxControllerProvider = randomboxControllerProvider;
    this.coinsManagerProvider = coinsManagerProvider;
  }

  @Override
  public RandomBoxView get() {
    // Each call reads all eight providers and builds a new presenter through the module. No
    // instance is cached here, so any reuse has to come from the providers or the component.
    return provideRandomBoxPresenter(module, addRewardActionProvider.get(), magicCardProviderProvider.get(), bonusRewardProviderProvider.get(), topBarHelperProvider.get(), gameSettingsProvider.get(), userProvider.get(), randomboxControllerProvider.get(), coinsManagerProvider.get());
  }

  public static RandomBoxPresenterFactory create(RewardModule module,
      Provider<AddRewardAction> addRewardActionProvider,
      Provider<MagicCardOfferPolicy> magicCardProviderProvider,
      Provider<RewardProvider> bonusRewardProviderProvider,
      Provider<CoinsCounter> topBarHelperProvider, Provider<GameSettings> gameSettingsProvider,
      Provider<RewardCalculator> userProvider,
      Provider<RandomboxController> randomboxControllerProvider,
      Provider<CoinsManager> coinsManagerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new RandomBoxPresenterFactory(module, addRewardActionProvider, magicCardProviderProvider, bonusRewardProviderProvider, topBarHelperProvider, gameSettingsProvider, userProvider, randomboxControllerProvider, coinsManagerProvider);
  }

  /**
   * Arguments go to the module in the order they arrive. The module puts its scope ahead of them
   * and its reward location just before the coins manager when it constructs
   * RandomBoxPresenterImpl.
   */
  public static RandomBoxView provideRandomBoxPresenter(RewardModule instance,
      AddRewardAction randomBoxView, MagicCardOfferPolicy provider, RewardProvider rewardProvider,
      CoinsCounter coinsCounter, GameSettings gameSettings, RewardCalculator rewardCalculator,
      RandomboxController randomboxController, CoinsManager coinsManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideRandomBoxPresenter(randomBoxView, provider, rewardProvider, coinsCounter, gameSettings, rewardCalculator, randomboxController, coinsManager));
  }
}
