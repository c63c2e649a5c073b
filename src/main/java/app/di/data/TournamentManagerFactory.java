/*
 * Builds a TournamentManager by resolving fourteen providers and passing their values, in one
 * fixed order, to TournamentModule.provideTournamentManager. Several inputs have the types that
 * sibling factories in this package produce: the config source, skin holder, skin downloader,
 * logger, storage, leaderboard mapper and avatar store. Building a manager can therefore trigger
 * those builds too. The constructor only stores providers, and no dependency is created until
 * get() runs. A null from the module makes checkNotNullFromProvides throw rather than injecting
 * null.
 */
package app.di.data;

import app.leaderboard.AvatarFrameStore;
import app.leaderboard.LeaderboardMapperSource;

import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.tournament.TournamentConfigSource;
import com.rentania.mpuzzle.android.tournament.TournamentLogger;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.tournament.TournamentStorage;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;

import kotlinx.coroutines.CoroutineScope;

import tournament.SkinDownloader;
import tournament.SkinHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentManagerFactory implements Factory<TournamentManager> {
  private final TournamentModule module;

  /**
   * Each field below holds a Provider rather than a value, so dependencies are resolved on every
   * get() call and may differ between calls.
   */
  private final Provider<TournamentConfigSource> configProvider;

  private final Provider<SkinHolder> skinProvider;

  private final Provider<SkinDownloader> skinDownloader;

  private final Provider<TournamentLogger> loggerProvider;

  private final Provider<TournamentStorage> storeProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<LeaderboardMapperSource> leaderboardMapperProvider;

  private final Provider<RewardCalculator> userProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<EventManager> eventsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AvatarFrameStore> avatarsProvider;

  /**
   * Arguments map to fields by position: provider2 is the skin holder, provider9 the
   * RewardCalculator kept in userProvider, and provider14 the avatar store. Adding a dependency
   * means extending this constructor, create, both provide signatures and get() in the same order.
   */
  private TournamentManagerFactory(TournamentModule tournamentModule,
      Provider<TournamentConfigSource> provider, Provider<SkinHolder> provider2,
      Provider<SkinDownloader> provider3, Provider<TournamentLogger> provider4,
      Provider<TournamentStorage> provider5, Provider<SocialNetwork> provider6,
      Provider<ApiServers> provider7, Provider<LeaderboardMapperSource> provider8,
      Provider<RewardCalculator> provider9, Provider<EvritoAnalyticsManager> provider10,
      Provider<StartConditionsChecker> provider11, Provider<EventManager> provider12,
      Provider<CoroutineScope> provider13, Provider<AvatarFrameStore> provider14) {
    module = tournamentModule;
    configProvider = provider;
    skinProvider = provider2;
    skinDownloader = provider3;
    loggerProvider = provider4;
    storeProvider = provider5;
    socialHelperProvider = provider6;
    apiProvider = provider7;
    leaderboardMapperProvider = provider8;
    userProvider = provider9;
    analyticsProvider = provider10;
    startConditionsProvider = provider11;
    eventsProvider = provider12;
    scopeProvider = provider13;
    avatarsProvider = provider14;
  }

  /**
   * Static entry point through which a component obtains the factory; it only forwards the
   * fourteen providers to the private constructor.
   */
  public static TournamentManagerFactory create(TournamentModule tournamentModule,
      Provider<TournamentConfigSource> provider, Provider<SkinHolder> provider2,
      Provider<SkinDownloader> provider3, Provider<TournamentLogger> provider4,
      Provider<TournamentStorage> provider5, Provider<SocialNetwork> provider6,
      Provider<ApiServers> provider7, Provider<LeaderboardMapperSource> provider8,
      Provider<RewardCalculator> provider9, Provider<EvritoAnalyticsManager> provider10,
      Provider<StartConditionsChecker> provider11, Provider<EventManager> provider12,
      Provider<CoroutineScope> provider13, Provider<AvatarFrameStore> provider14) {
    return new TournamentManagerFactory(tournamentModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
  }

  /**
   * Shared by get() and by callers that already hold every dependency. The parameter order matches
   * the module method's, so each value lands in the matching slot.
   */
  public static TournamentManager provideTournamentManager(TournamentModule instance,
      TournamentConfigSource tournamentConfigSource, SkinHolder tournamentSkinHolder,
      SkinDownloader tournamentSkinDownloader, TournamentLogger tournamentLogger,
      TournamentStorage tournamentStorage, SocialNetwork socialHelper, ApiServers apiServers,
      LeaderboardMapperSource leaderboardMapperSource, RewardCalculator userHelper,
      EvritoAnalyticsManager analyticsManager, StartConditionsChecker startConditionsChecker,
      EventManager eventManager, CoroutineScope coroutineScope,
      AvatarFrameStore avatarFrameStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentManager(tournamentConfigSource, tournamentSkinHolder, tournamentSkinDownloader, tournamentLogger, tournamentStorage, socialHelper, apiServers, leaderboardMapperSource, userHelper, analyticsManager, startConditionsChecker, eventManager, coroutineScope, avatarFrameStore));
  }

  @Override
  public TournamentManager get() {
    // All fourteen provider get() calls run left to right before the module does. Every request
    // for a manager may therefore create fresh dependencies unless their providers reuse
    // instances, because this factory caches nothing.
    return provideTournamentManager(module, configProvider.get(), skinProvider.get(), skinDownloader.get(), loggerProvider.get(), storeProvider.get(), socialHelperProvider.get(), apiProvider.get(), leaderboardMapperProvider.get(), userProvider.get(), analyticsProvider.get(), startConditionsProvider.get(), eventsProvider.get(), scopeProvider.get(), avatarsProvider.get());
  }
}
