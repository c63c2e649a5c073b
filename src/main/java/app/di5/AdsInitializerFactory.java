/*
 * Builds the AdsInitializer for Dagger from ten dependencies: a coroutine scope, the ad provider,
 * game configs, start conditions, game settings, the VIP checker, the puzzle subject provider, the
 * puzzle store, the ad-block manager and the behaviour config. get() reads each one from its
 * provider and routes them through the static provideAdsInitializer. That method delegates to
 * AppModule.provideAdProvider and rejects a null result. The private constructor leaves create as
 * the only way to obtain a factory.
 */
package app.di5;

import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import com.rentania.mpuzzle.android.adblock.AdBlockManager;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.provider.AdsInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInitializerFactory implements Factory<AdsInitializer> {
   private final AppModule module;
   private final Provider<CoroutineScope> scope;
   private final Provider<AdProvider> adsManager;
   private final Provider<GameConfigsManager> configs;
   private final Provider<StartConditionsChecker> startConditions;
   private final Provider<GameSettings> constants;
   private final Provider<VipAccountChecker> billing;
   private final Provider<PuzzleSubjectProvider> settings;
   private final Provider<SocialPuzzleStore> database;
   private final Provider<AdBlockManager> adBlock;
   private final Provider<BehaviourConfig> behaviour;

   /**
    * Each provider has a distinct type, so swapping two in create or in the constructor fails to
    * compile rather than wiring the wrong dependency.
    */
   private AdsInitializerFactory(AppModule module, Provider<CoroutineScope> scope, Provider<AdProvider> adsManager, Provider<GameConfigsManager> configs, Provider<StartConditionsChecker> startConditions, Provider<GameSettings> constants, Provider<VipAccountChecker> billing, Provider<PuzzleSubjectProvider> settings, Provider<SocialPuzzleStore> database, Provider<AdBlockManager> adBlock, Provider<BehaviourConfig> behaviour) {
      this.module = module;
      this.scope = scope;
      this.adsManager = adsManager;
      this.configs = configs;
      this.startConditions = startConditions;
      this.constants = constants;
      this.billing = billing;
      this.settings = settings;
      this.database = database;
      this.adBlock = adBlock;
      this.behaviour = behaviour;
   }

   public static AdsInitializerFactory create(AppModule module, Provider<CoroutineScope> scope, Provider<AdProvider> adsManager, Provider<GameConfigsManager> configs, Provider<StartConditionsChecker> startConditions, Provider<GameSettings> constants, Provider<VipAccountChecker> billing, Provider<PuzzleSubjectProvider> settings, Provider<SocialPuzzleStore> database, Provider<AdBlockManager> adBlock, Provider<BehaviourConfig> behaviour) {
      return new AdsInitializerFactory(module, scope, adsManager, configs, startConditions, constants, billing, settings, database, adBlock, behaviour);
   }

   /**
    * The module method invoked is provideAdProvider, given the same ten values in the same order.
    * This static form skips the providers for callers that already hold the instances, and it
    * throws a NullPointerException if the module returns null.
    */
   public static AdsInitializer provideAdsInitializer(AppModule module, CoroutineScope scope, AdProvider adsManager, GameConfigsManager configs, StartConditionsChecker startConditions, GameSettings constants, VipAccountChecker billing, PuzzleSubjectProvider settings, SocialPuzzleStore database, AdBlockManager adBlock, BehaviourConfig behaviour) {
      return Preconditions.checkNotNullFromProvides(module.provideAdProvider(scope, adsManager, configs, startConditions, constants, billing, settings, database, adBlock, behaviour));
   }

   @Override
   public AdsInitializer get() {
      // Each of the ten providers is asked once per call, left to right. An exception from an
      // earlier provider prevents the later ones from being called, and nothing from a previous
      // call is reused.
      return provideAdsInitializer(this.module, scope.get(), adsManager.get(), configs.get(), startConditions.get(), constants.get(), billing.get(), settings.get(), database.get(), adBlock.get(), behaviour.get());
   }
}
