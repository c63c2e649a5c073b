/*
 * Dagger factory that builds a StartConditionsChecker through StartConditionsModule from a
 * StartConditionsConfig, game settings, levels, the SocialPuzzleStore, an Android Context and a
 * PayerStatusManager. create() only stores the module and the providers. get() resolves the
 * providers and passes the values in a fixed order to the static provide method, which calls the
 * module and refuses a null result.
 */
package app.factories.startconditions;

import android.content.Context;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsConfig;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.payer.PayerStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for StartConditionsChecker. Every get() pulls all six dependencies again from their
 * providers.
 */
public final class StartConditionsInteractorFactory implements Factory<StartConditionsChecker> {
  private final StartConditionsModule module;

  /**
   * The StartConditionsConfig from this provider becomes the first argument of the module method.
   */
  private final Provider<StartConditionsConfig> startConditionsProviderProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<LevelManager> levelsProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PayerStatusManager> payerProvider;

  private StartConditionsInteractorFactory(StartConditionsModule module,
      Provider<StartConditionsConfig> startConditionsProviderProvider,
      Provider<GameSettings> constantsProvider, Provider<LevelManager> levelsProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<Context> contextProvider,
      Provider<PayerStatusManager> payerProvider) {
    this.module = module;
    this.startConditionsProviderProvider = startConditionsProviderProvider;
    this.constantsProvider = constantsProvider;
    this.levelsProvider = levelsProvider;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
    this.payerProvider = payerProvider;
  }

  /**
   * Nothing is resolved here, so a provider whose dependencies are not ready yet is only called
   * later, at get().
   */
  public static StartConditionsInteractorFactory create(StartConditionsModule module,
      Provider<StartConditionsConfig> startConditionsProviderProvider,
      Provider<GameSettings> constantsProvider, Provider<LevelManager> levelsProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<Context> contextProvider,
      Provider<PayerStatusManager> payerProvider) {
    return new StartConditionsInteractorFactory(module, startConditionsProviderProvider, constantsProvider, levelsProvider, databaseProvider, contextProvider, payerProvider);
  }

  /**
   * Arguments are passed to the module in exactly this order: config, settings, levels, database,
   * context, payer.
   */
  public static StartConditionsChecker provideStartConditionsInteractor(
      StartConditionsModule instance, StartConditionsConfig startConditionsConfig,
      GameSettings gameConstants, LevelManager levels, SocialPuzzleStore database,
      Context context, PayerStatusManager payer) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideStartConditionsInteractor(startConditionsConfig, gameConstants, levels, database, context, payer));
  }

  @Override
  public StartConditionsChecker get() {
    // The six provider calls run left to right; if one throws, the later ones are not called and
    // no checker is built.
    return provideStartConditionsInteractor(module, startConditionsProviderProvider.get(), constantsProvider.get(), levelsProvider.get(), databaseProvider.get(), contextProvider.get(), payerProvider.get());
  }
}
