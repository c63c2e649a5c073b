/*
 * Builds the IntentHandlerFactory by passing eighteen dependencies in one call to
 * AppModule.provideIntentNavigator. They include the puzzle store, the GameModelFactory type that
 * GameModelFactoryProvider produces, tutorial, app and dialog navigation, startup, several event
 * managers, tournaments, the daily router, config flow, ad policy and the QualaVan manager. create
 * stores the module with one provider per dependency. get resolves every provider and forwards the
 * values through the static provideIntentHandlerFactory, which applies the non-null check. To add
 * a dependency, extend the field list, constructor, create, get, the static method and the module
 * call together.
 */
package app.di5;

import app.daily.navigation.DailyRouter;
import com.rentania.domain.CharityEventManager;
import com.rentania.domain.StartupManager;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentHandlerFactory;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager;
import com.rentania.mpuzzle.android.circle.CircleFlowManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.feature.qualavan.domain.QualaVanManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IntentHandlerFactoryProvider implements Factory<IntentHandlerFactory> {
  private final AppModule module;

  /**
   * Puzzle store provider; the same SocialPuzzleStore type is also taken by the extra-card,
   * game-model and notification-manager factories in this package.
   */
  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Provides the GameModelFactory, the type GameModelFactoryProvider produces.
   */
  private final Provider<GameModelFactory> gameModelProvider;

  /**
   * Provides the TutorialInteractor, passed to the module as interactor.
   */
  private final Provider<TutorialInteractor> interactorProvider;

  /**
   * Provides the AppNavigator. A separate DialogNavigator arrives through
   * navigationRouterProvider, and the two go to the module as different arguments.
   */
  private final Provider<AppNavigator> navigationProvider;

  /**
   * Yields an ApiSessionManager, forwarded to the module as the screenRouter argument.
   */
  private final Provider<ApiSessionManager> screenRouterProvider;

  /**
   * Yields a GameStarter, forwarded as dialogRouter.
   */
  private final Provider<GameStarter> dialogRouterProvider;

  private final Provider<StartupManager> startupProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  private final Provider<RecipeEventService> recipeEventProvider;

  private final Provider<TournamentManager> tournamentProvider;

  /**
   * Yields the DailyRouter, forwarded as calendar.
   */
  private final Provider<DailyRouter> calendarProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  /**
   * Yields the DialogNavigator, forwarded as navigationRouter.
   */
  private final Provider<DialogNavigator> navigationRouterProvider;

  private final Provider<CircleFlowManager> circleProvider;

  private final Provider<AdPolicy> adProvider;

  private final Provider<BlackFridayManager> blackFridayProvider;

  private final Provider<CharityEventManager> charityEventProvider;

  private final Provider<QualaVanManager> qualaVanProvider;

  /**
   * Only stores the module and the eighteen providers. Nothing is resolved until get, so building
   * this factory constructs none of its dependencies.
   */
  private IntentHandlerFactoryProvider(AppModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<GameModelFactory> gameModelProvider,
      Provider<TutorialInteractor> interactorProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<ApiSessionManager> screenRouterProvider,
      Provider<GameStarter> dialogRouterProvider, Provider<StartupManager> startupProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<TournamentManager> tournamentProvider, Provider<DailyRouter> calendarProvider,
      Provider<ConfigFlowRepository> configFlowProvider,
      Provider<DialogNavigator> navigationRouterProvider,
      Provider<CircleFlowManager> circleProvider, Provider<AdPolicy> adProvider,
      Provider<BlackFridayManager> blackFridayProvider,
      Provider<CharityEventManager> charityEventProvider,
      Provider<QualaVanManager> qualaVanProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.gameModelProvider = gameModelProvider;
    this.interactorProvider = interactorProvider;
    this.navigationProvider = navigationProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.dialogRouterProvider = dialogRouterProvider;
    this.startupProvider = startupProvider;
    this.collectEventProvider = collectEventProvider;
    this.recipeEventProvider = recipeEventProvider;
    this.tournamentProvider = tournamentProvider;
    this.calendarProvider = calendarProvider;
    this.configFlowProvider = configFlowProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.circleProvider = circleProvider;
    this.adProvider = adProvider;
    this.blackFridayProvider = blackFridayProvider;
    this.charityEventProvider = charityEventProvider;
    this.qualaVanProvider = qualaVanProvider;
  }

  @Override
  public IntentHandlerFactory get() {
    // Resolves all eighteen providers left to right on each call, before provideIntentNavigator
    // runs. If one throws, the providers after it are never resolved and no handler factory is
    // built. Nothing is retained between calls.
    return provideIntentHandlerFactory(module, databaseProvider.get(), gameModelProvider.get(), interactorProvider.get(), navigationProvider.get(), screenRouterProvider.get(), dialogRouterProvider.get(), startupProvider.get(), collectEventProvider.get(), recipeEventProvider.get(), tournamentProvider.get(), calendarProvider.get(), configFlowProvider.get(), navigationRouterProvider.get(), circleProvider.get(), adProvider.get(), blackFridayProvider.get(), charityEventProvider.get(), qualaVanProvider.get());
  }

  /**
   * Forwards its arguments unchanged and in the same order to the private constructor; no provider
   * is checked for null here.
   */
  public static IntentHandlerFactoryProvider create(AppModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<GameModelFactory> gameModelProvider,
      Provider<TutorialInteractor> interactorProvider,
      Provider<AppNavigator> navigationProvider,
      Provider<ApiSessionManager> screenRouterProvider,
      Provider<GameStarter> dialogRouterProvider, Provider<StartupManager> startupProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<TournamentManager> tournamentProvider, Provider<DailyRouter> calendarProvider,
      Provider<ConfigFlowRepository> configFlowProvider,
      Provider<DialogNavigator> navigationRouterProvider,
      Provider<CircleFlowManager> circleProvider, Provider<AdPolicy> adProvider,
      Provider<BlackFridayManager> blackFridayProvider,
      Provider<CharityEventManager> charityEventProvider,
      Provider<QualaVanManager> qualaVanProvider) {
    return new IntentHandlerFactoryProvider(module, databaseProvider, gameModelProvider, interactorProvider, navigationProvider, screenRouterProvider, dialogRouterProvider, startupProvider, collectEventProvider, recipeEventProvider, tournamentProvider, calendarProvider, configFlowProvider, navigationRouterProvider, circleProvider, adProvider, blackFridayProvider, charityEventProvider, qualaVanProvider);
  }

  public static IntentHandlerFactory provideIntentHandlerFactory(AppModule instance,
      SocialPuzzleStore database, GameModelFactory gameModel, TutorialInteractor interactor,
      AppNavigator navigation, ApiSessionManager screenRouter, GameStarter dialogRouter,
      StartupManager startup, CollectEventManager collectEvent, RecipeEventService recipeEvent,
      TournamentManager tournament, DailyRouter calendar, ConfigFlowRepository configFlow,
      DialogNavigator navigationRouter, CircleFlowManager circle, AdPolicy ad,
      BlackFridayManager blackFriday, CharityEventManager charityEvent,
      QualaVanManager qualaVan) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null, and
    // throws NullPointerException when provideIntentNavigator returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentNavigator(database, gameModel, interactor, navigation, screenRouter, dialogRouter, startup, collectEvent, recipeEvent, tournament, calendar, configFlow, navigationRouter, circle, ad, blackFriday, charityEvent, qualaVan));
  }
}
