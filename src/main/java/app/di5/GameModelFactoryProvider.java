/*
 * Assembles a GameModelFactory by passing six dependencies to
 * AppModule.provideInMessageRepository: a shop repository, the puzzle store, IsMelriTec,
 * IsPuzzleRouletteReward, IsPuzzleAnniversary and a daily-bonus repository. create captures the
 * module and six providers. get resolves the providers and calls the static
 * provideGameModelFactory, which applies the non-null check. When adding a dependency, extend the
 * fields, constructor, create, get, the static method and the module call together.
 */
package app.di5;

import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary;
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteReward;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;
import com.evrito.feature.melritec.domain.IsMelriTec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameModelFactoryProvider implements Factory<GameModelFactory> {
  private final AppModule module;

  private final Provider<ShopRepository> marketProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<IsMelriTec> melriTecProvider;

  /**
   * Holds the IsPuzzleRouletteReward provider; its value reaches the module as the playerDomain
   * argument.
   */
  private final Provider<IsPuzzleRouletteReward> playerDomainProvider;

  /**
   * Holds the IsPuzzleAnniversary provider, passed on as levelDomain.
   */
  private final Provider<IsPuzzleAnniversary> levelDomainProvider;

  private final Provider<DailyBonusRepository> dailyBonusProvider;

  private GameModelFactoryProvider(AppModule module, Provider<ShopRepository> marketProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<IsMelriTec> melriTecProvider,
      Provider<IsPuzzleRouletteReward> playerDomainProvider,
      Provider<IsPuzzleAnniversary> levelDomainProvider,
      Provider<DailyBonusRepository> dailyBonusProvider) {
    this.module = module;
    this.marketProvider = marketProvider;
    this.databaseProvider = databaseProvider;
    this.melriTecProvider = melriTecProvider;
    this.playerDomainProvider = playerDomainProvider;
    this.levelDomainProvider = levelDomainProvider;
    this.dailyBonusProvider = dailyBonusProvider;
  }

  @Override
  public GameModelFactory get() {
    // All six providers are resolved left to right on every call, before the module method runs;
    // an exception from one leaves the later ones unresolved.
    return provideGameModelFactory(module, marketProvider.get(), databaseProvider.get(), melriTecProvider.get(), playerDomainProvider.get(), levelDomainProvider.get(), dailyBonusProvider.get());
  }

  public static GameModelFactoryProvider create(AppModule module,
      Provider<ShopRepository> marketProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<IsMelriTec> melriTecProvider,
      Provider<IsPuzzleRouletteReward> playerDomainProvider,
      Provider<IsPuzzleAnniversary> levelDomainProvider,
      Provider<DailyBonusRepository> dailyBonusProvider) {
    return new GameModelFactoryProvider(module, marketProvider, databaseProvider, melriTecProvider, playerDomainProvider, levelDomainProvider, dailyBonusProvider);
  }

  public static GameModelFactory provideGameModelFactory(AppModule instance, ShopRepository market,
      SocialPuzzleStore database, IsMelriTec melriTec,
      IsPuzzleRouletteReward playerDomain, IsPuzzleAnniversary levelDomain,
      DailyBonusRepository dailyBonus) {
    // A null from provideInMessageRepository becomes a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideInMessageRepository(market, database, melriTec, playerDomain, levelDomain, dailyBonus));
  }
}
