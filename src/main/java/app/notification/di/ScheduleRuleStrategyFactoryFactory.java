/*
 * Supplies a RuleStrategyProvider by collecting ten dependencies and passing them to
 * LocalNotificationModule. The inputs span notification settings, shop and offer sources, stored
 * game data and several feature managers. They are held as providers and resolved only in get(),
 * in the fixed order of the module method's parameters. The result is then checked for null.
 * Nothing is cached, so each get() resolves all ten again.
 */
package app.notification.di;

import app.advent2.AdventManager;

import com.rentania.domain.CharityEventManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleStrategyProvider;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.sollavex.domain.SollaVexController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.weldedex.codes.NonPayedDiscountOfferSource;

public final class ScheduleRuleStrategyFactoryFactory implements Factory<RuleStrategyProvider> {
  private final LocalNotificationModule module;

  private final Provider<LocalNotificationSettings> settingsProvider;

  private final Provider<NonPayedDiscountOfferSource> nonPayedDiscountOfferSourceProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<MissionManager> missionsProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<AdventManager> adventManagerProvider;

  private final Provider<TournamentManager> tournamentProvider;

  /**
   * Same CharityEventManager type and field name that NotificationBuilderFactoryFactory takes for
   * its builder factory.
   */
  private final Provider<CharityEventManager> domainProvider;

  private final Provider<SollaVexController> sollaVexProvider;

  private ScheduleRuleStrategyFactoryFactory(LocalNotificationModule module,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<NonPayedDiscountOfferSource> nonPayedDiscountOfferSourceProvider,
      Provider<ShopRepository> marketApiProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<MissionManager> missionsProvider, Provider<GameSettings> constantsProvider,
      Provider<AdventManager> adventManagerProvider, Provider<TournamentManager> tournamentProvider,
      Provider<CharityEventManager> domainProvider,
      Provider<SollaVexController> sollaVexProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.nonPayedDiscountOfferSourceProvider = nonPayedDiscountOfferSourceProvider;
    this.marketApiProvider = marketApiProvider;
    this.databaseProvider = databaseProvider;
    this.missionsProvider = missionsProvider;
    this.constantsProvider = constantsProvider;
    this.adventManagerProvider = adventManagerProvider;
    this.tournamentProvider = tournamentProvider;
    this.domainProvider = domainProvider;
    this.sollaVexProvider = sollaVexProvider;
  }

  @Override
  public RuleStrategyProvider get() {
    // Resolves all ten providers on every call, left to right; a failure in any provider skips the
    // remaining ones and the module call.
    return provideScheduleRuleStrategyFactory(module, settingsProvider.get(), nonPayedDiscountOfferSourceProvider.get(), marketApiProvider.get(), databaseProvider.get(), missionsProvider.get(), constantsProvider.get(), adventManagerProvider.get(), tournamentProvider.get(), domainProvider.get(), sollaVexProvider.get());
  }

  /**
   * Parameter order must mirror the constructor exactly; every provider has a distinct type
   * argument, so a misordering fails to compile instead of swapping dependencies.
   */
  public static ScheduleRuleStrategyFactoryFactory create(LocalNotificationModule module,
      Provider<LocalNotificationSettings> settingsProvider,
      Provider<NonPayedDiscountOfferSource> nonPayedDiscountOfferSourceProvider,
      Provider<ShopRepository> marketApiProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<MissionManager> missionsProvider, Provider<GameSettings> constantsProvider,
      Provider<AdventManager> adventManagerProvider, Provider<TournamentManager> tournamentProvider,
      Provider<CharityEventManager> domainProvider,
      Provider<SollaVexController> sollaVexProvider) {
    return new ScheduleRuleStrategyFactoryFactory(module, settingsProvider, nonPayedDiscountOfferSourceProvider, marketApiProvider, databaseProvider, missionsProvider, constantsProvider, adventManagerProvider, tournamentProvider, domainProvider, sollaVexProvider);
  }

  /**
   * Direct path for callers that already hold all ten values; the module's result passes through
   * checkNotNullFromProvides, so a null becomes a NullPointerException instead of reaching
   * callers.
   */
  public static RuleStrategyProvider provideScheduleRuleStrategyFactory(
      LocalNotificationModule instance, LocalNotificationSettings settings,
      NonPayedDiscountOfferSource nonPayedDiscountOfferSource, ShopRepository marketApi,
      SocialPuzzleStore database, MissionManager missions, GameSettings constants,
      AdventManager adventManager, TournamentManager tournament, CharityEventManager domain,
      SollaVexController sollaVex) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleRuleStrategyFactory(settings, nonPayedDiscountOfferSource, marketApi, database, missions, constants, adventManager, tournament, domain, sollaVex));
  }
}
