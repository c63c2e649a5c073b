package com.jaldavo.sdk.internal;

/**
 * Provider for TimerController. Every get() resolves all five dependency providers again and calls
 * module.createTimerController again.
 */
public final class GameStateProvider implements W51<TimerController> {
   private final ActivityComponentFactory module;
   private final xl3<RewardCalculator> rewardCalculatorProvider;
   private final xl3<PlayerController2> playerControllerProvider;
   private final xl3<AdController2> adControllerProvider;
   private final xl3<StartConditionsInteractor> startConditionsInteractorProvider;
   private final xl3<GamePreferences> gamePreferencesProvider;

   private GameStateProvider(ActivityComponentFactory module, xl3<RewardCalculator> rewardCalculatorProvider, xl3<PlayerController2> playerControllerProvider, xl3<AdController2> adControllerProvider, xl3<StartConditionsInteractor> startConditionsInteractorProvider, xl3<GamePreferences> gamePreferencesProvider) {
      this.module = module;
      this.rewardCalculatorProvider = rewardCalculatorProvider;
      this.playerControllerProvider = playerControllerProvider;
      this.adControllerProvider = adControllerProvider;
      this.startConditionsInteractorProvider = startConditionsInteractorProvider;
      this.gamePreferencesProvider = gamePreferencesProvider;
   }

   /**
    * The constructor is private, so instances come only from this factory.
    */
   public static GameStateProvider create(ActivityComponentFactory module, xl3<RewardCalculator> rewardCalculatorProvider, xl3<PlayerController2> playerControllerProvider, xl3<AdController2> adControllerProvider, xl3<StartConditionsInteractor> startConditionsInteractorProvider, xl3<GamePreferences> gamePreferencesProvider) {
      return new GameStateProvider(module, rewardCalculatorProvider, playerControllerProvider, adControllerProvider, startConditionsInteractorProvider, gamePreferencesProvider);
   }

   /**
    * The static form lets callers pass ready instances without going through providers.
    */
   public static TimerController provideTimerController(ActivityComponentFactory module, RewardCalculator rewardCalculator, PlayerController2 playerController, AdController2 adController, StartConditionsInteractor startConditionsInteractor, GamePreferences gamePreferences) {
      return ue3.e(module.createTimerController(rewardCalculator, playerController, adController, startConditionsInteractor, gamePreferences));
   }

   @Override
   public TimerController get() {
      // Arguments are resolved in field order and must match provideTimerController's parameter
      // order.
      return provideTimerController(this.module, this.rewardCalculatorProvider.get(), this.playerControllerProvider.get(), this.adControllerProvider.get(), this.startConditionsInteractorProvider.get(), this.gamePreferencesProvider.get());
   }
}
