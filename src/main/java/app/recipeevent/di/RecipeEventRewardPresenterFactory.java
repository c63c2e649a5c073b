/*
 * Dagger factory that assembles the recipe-event reward presenter, typed as RewardIntroContract.
 * create() stores the module and six providers without calling them. Each get() then resolves
 * every provider in parameter order and passes the values to
 * RewardModule.provideRecipeEventRewardPresenter. The factory caches nothing, so instance sharing
 * is decided by the providers and the module. A null from the module ends in a
 * NullPointerException instead of reaching an injection site.
 */
package app.recipeevent.di;

import audio.MusicManager2;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import app.mvp.inject.RewardIntroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventRewardPresenterFactory implements Factory<RewardIntroContract> {
  private final RewardModule module;
  private final Provider<PackDownloadManager3> downloaderProvider;
  private final Provider<BillingSystem> billingProvider;
  private final Provider<SocialPuzzleStore> databaseProvider;
  private final Provider<CoinsCounter> topBarHelperProvider;
  private final Provider<MusicManager2> rewardInteractorProvider;
  private final Provider<CoinsManager> coinsProvider;

  private RecipeEventRewardPresenterFactory(RewardModule module, Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<SocialPuzzleStore> databaseProvider, Provider<CoinsCounter> topBarHelperProvider, Provider<MusicManager2> rewardInteractorProvider, Provider<CoinsManager> coinsProvider) {
    this.module = module;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.databaseProvider = databaseProvider;
    this.topBarHelperProvider = topBarHelperProvider;
    this.rewardInteractorProvider = rewardInteractorProvider;
    this.coinsProvider = coinsProvider;
  }

  @Override 
  public RewardIntroContract get() {
  // Every provider is queried on each call, before the module method runs, so a failing provider
  // stops construction before the presenter exists.
  return provideRecipeEventRewardPresenter(module, downloaderProvider.get(), billingProvider.get(), databaseProvider.get(), topBarHelperProvider.get(), rewardInteractorProvider.get(), coinsProvider.get());
  }

  /**
   * This is the only construction path, because the constructor is private. Providers are kept as
   * given, so nothing is resolved until get().
   */
  public static RecipeEventRewardPresenterFactory create(RewardModule module, Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<SocialPuzzleStore> databaseProvider, Provider<CoinsCounter> topBarHelperProvider, Provider<MusicManager2> rewardInteractorProvider, Provider<CoinsManager> coinsProvider) {
    return new RecipeEventRewardPresenterFactory(module, downloaderProvider, billingProvider, databaseProvider, topBarHelperProvider, rewardInteractorProvider, coinsProvider);
  }

  public static RewardIntroContract provideRecipeEventRewardPresenter(RewardModule instance, PackDownloadManager3 downloader, BillingSystem billing, SocialPuzzleStore database, CoinsCounter topBarHelper, MusicManager2 rewardInteractor, CoinsManager coins) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of this static entry point never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventRewardPresenter(downloader, billing, database, topBarHelper, rewardInteractor, coins));
  }
}
