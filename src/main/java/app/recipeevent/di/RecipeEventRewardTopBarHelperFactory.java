/*
 * Dagger factory for the CoinsCounter of the recipe-event reward screen: get() fetches the
 * MainActivity and CoinsManager from their providers and passes both to
 * RewardModule.provideRecipeEventRewardTopBarHelper. Nothing is cached here, so each get()
 * re-queries both providers.
 */
package app.recipeevent.di;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventRewardTopBarHelperFactory implements Factory<CoinsCounter> {
  private final RewardModule module;
  private final Provider<MainActivity> activityProvider;
  private final Provider<CoinsManager> coinsProvider;

  private RecipeEventRewardTopBarHelperFactory(RewardModule module, Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.coinsProvider = coinsProvider;
  }

  @Override 
  public CoinsCounter get() {
  return provideRecipeEventRewardTopBarHelper(module, activityProvider.get(), coinsProvider.get());
  }

  public static RecipeEventRewardTopBarHelperFactory create(RewardModule module, Provider<MainActivity> activityProvider, Provider<CoinsManager> coinsProvider) {
    return new RecipeEventRewardTopBarHelperFactory(module, activityProvider, coinsProvider);
  }

  public static CoinsCounter provideRecipeEventRewardTopBarHelper(RewardModule instance, MainActivity activity, CoinsManager coins) {
    // A null from the module becomes a NullPointerException here rather than a null CoinsCounter
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventRewardTopBarHelper(activity, coins));
  }
}
