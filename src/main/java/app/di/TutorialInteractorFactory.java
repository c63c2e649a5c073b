/*
 * Supplies TutorialInteractor through BillingModule. get() resolves a SocialPuzzleStore,
 * TutorialSettings, GameSettings, an EvritoAnalyticsManager and AsyncSettings, then forwards them
 * with the module to provideTutorialInteractor. That static helper calls
 * BillingModule.provideTutorialInteractor and turns a null result into a NullPointerException. No
 * interactor is stored, so each get() asks all five providers again.
 */
package app.di;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.constansts.TutorialSettings;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TutorialInteractorFactory implements Factory<TutorialInteractor> {
  private final BillingModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Supplies the TutorialSettings passed as the tutorialsSettings argument.
   */
  private final Provider<TutorialSettings> tutorialsSettingsProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Supplies the AsyncSettings passed as tutorialConstants. It is a different type from the
   * GameSettings in constantsProvider.
   */
  private final Provider<AsyncSettings> tutorialConstantsProvider;

  private TutorialInteractorFactory(BillingModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<TutorialSettings> tutorialsSettingsProvider,
      Provider<GameSettings> constantsProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<AsyncSettings> tutorialConstantsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.tutorialsSettingsProvider = tutorialsSettingsProvider;
    this.constantsProvider = constantsProvider;
    this.analyticsProvider = analyticsProvider;
    this.tutorialConstantsProvider = tutorialConstantsProvider;
  }

  @Override public TutorialInteractor get() {
    // The providers are asked in order, from the database to AsyncSettings. A throw from any of
    // them stops the later ones and the module call.
    return provideTutorialInteractor(module, databaseProvider.get(), tutorialsSettingsProvider.get(), constantsProvider.get(), analyticsProvider.get(), tutorialConstantsProvider.get());
  }

  public static TutorialInteractorFactory create(BillingModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<TutorialSettings> tutorialsSettingsProvider,
      Provider<GameSettings> constantsProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<AsyncSettings> tutorialConstantsProvider) {
    return new TutorialInteractorFactory(module, databaseProvider, tutorialsSettingsProvider, constantsProvider, analyticsProvider, tutorialConstantsProvider);
  }

  /**
   * Static form for callers holding all five objects. The argument order must follow the module
   * method's parameters.
   */
  public static TutorialInteractor provideTutorialInteractor(BillingModule instance,
      SocialPuzzleStore database, TutorialSettings tutorialsSettings, GameSettings constants,
      EvritoAnalyticsManager analytics, AsyncSettings tutorialConstants) {
    return Preconditions.checkNotNullFromProvides(instance.provideTutorialInteractor(database, tutorialsSettings, constants, analytics, tutorialConstants));
  }
}
