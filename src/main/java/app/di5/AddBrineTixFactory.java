/*
 * Wires the AddBrineTix object used by the reward flow. The levels, coins, stats and collect-event
 * dependencies are read from their providers and passed to AppModule.provideRewardDialogPresenter,
 * whose result is null-checked before being handed back. Construction goes only through the static
 * create method because the constructor is private.
 */
package app.di5;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AddBrineTix through AppModule on every get(). Nothing is cached here, so any sharing
 * of one instance must come from how the component scopes this factory.
 */
public final class AddBrineTixFactory implements Factory<AddBrineTix> {
   private final AppModule module;
   private final Provider<TicketsRewardInteractor> levels;
   private final Provider<CoinsManager> coins;
   private final Provider<StatsRepository> stats;
   private final Provider<CollectEventManager> collectEvent;

   /**
    * Stores the providers without calling them, so none of the dependencies is created until get()
    * runs.
    */
   private AddBrineTixFactory(AppModule module, Provider<TicketsRewardInteractor> levels, Provider<CoinsManager> coins, Provider<StatsRepository> stats, Provider<CollectEventManager> collectEvent) {
      this.module = module;
      this.levels = levels;
      this.coins = coins;
      this.stats = stats;
      this.collectEvent = collectEvent;
   }

   public static AddBrineTixFactory create(AppModule module, Provider<TicketsRewardInteractor> levels, Provider<CoinsManager> coins, Provider<StatsRepository> stats, Provider<CollectEventManager> collectEvent) {
      return new AddBrineTixFactory(module, levels, coins, stats, collectEvent);
   }

   public static AddBrineTix provideAddBrineTix(AppModule module, TicketsRewardInteractor levels, CoinsManager coins, StatsRepository stats, CollectEventManager collectEvent) {
      // The module method called here is provideRewardDialogPresenter, not a method named after
      // AddBrineTix. Its return value is what this factory supplies, and a null from it raises a
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.provideRewardDialogPresenter(levels, coins, stats, collectEvent));
   }

   @Override
   public AddBrineTix get() {
      return provideAddBrineTix(module, levels.get(), coins.get(), stats.get(), collectEvent.get());
   }
}
