/*
 * Dagger factory that produces a TimerController. create stores an ActivityComponentFactory module
 * and five providers. Each get() resolves the providers and passes the values in order to the
 * static provideTimerController, which delegates to the module's createTimerController. No result
 * is cached, so each get() yields whatever the module returns for that call.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameStateProvider implements Factory<TimerController> {
   /**
    * A plain module instance rather than a provider, because createTimerController is called on it
    * directly.
    */
   private final ActivityComponentFactory module;
   private final Provider<RewardCalculator> rewardCalculatorProvider;
   private final Provider<PlayerController2> playerControllerProvider;
   private final Provider<AdController2> adControllerProvider;
   private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;
   private final Provider<GameSettings> gamePreferencesProvider;

   /**
    * Private; instances come only from create.
    */
   private GameStateProvider(ActivityComponentFactory module, Provider<RewardCalculator> rewardCalculatorProvider, Provider<PlayerController2> playerControllerProvider, Provider<AdController2> adControllerProvider, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<GameSettings> gamePreferencesProvider) {
      this.module = module;
      this.rewardCalculatorProvider = rewardCalculatorProvider;
      this.playerControllerProvider = playerControllerProvider;
      this.adControllerProvider = adControllerProvider;
      this.startConditionsInteractorProvider = startConditionsInteractorProvider;
      this.gamePreferencesProvider = gamePreferencesProvider;
   }

   public static GameStateProvider create(ActivityComponentFactory module, Provider<RewardCalculator> rewardCalculatorProvider, Provider<PlayerController2> playerControllerProvider, Provider<AdController2> adControllerProvider, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<GameSettings> gamePreferencesProvider) {
      return new GameStateProvider(module, rewardCalculatorProvider, playerControllerProvider, adControllerProvider, startConditionsInteractorProvider, gamePreferencesProvider);
   }

   public static TimerController provideTimerController(ActivityComponentFactory module, RewardCalculator rewardCalculator, PlayerController2 playerController, AdController2 adController, StartConditionsInteractor startConditionsInteractor, GameSettings gamePreferences) {
      // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
      // get() never returns null.
      return Preconditions.checkNotNullFromProvides(module.createTimerController(rewardCalculator, playerController, adController, startConditionsInteractor, gamePreferences));
   }

   @Override
   public TimerController get() {
      // Providers are resolved in parameter order on every call, and a failing provider stops the
      // call before the module is used.
      return provideTimerController(this.module, this.rewardCalculatorProvider.get(), this.playerControllerProvider.get(), this.adControllerProvider.get(), this.startConditionsInteractorProvider.get(), this.gamePreferencesProvider.get());
   }
}
