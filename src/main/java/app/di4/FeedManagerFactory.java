/*
 * Produces an ActivationGate by passing three resolved dependencies to AppModule. create() stores
 * the module and three providers without resolving them. Each get() resolves all three and
 * forwards them to the static provideFeedManager, which applies Dagger's non-null check to the
 * result.
 */
package app.di4;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import feed.activation.ActivationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an ActivationGate built by the module's createActivationGate from GameSettings,
 * StartConditionsChecker and BehaviourConfig.
 */
public final class FeedManagerFactory implements Factory<ActivationGate> {
  private final AppModule module;

  private final Provider<GameSettings> appConstants;

  private final Provider<StartConditionsChecker> startConditions;

  private final Provider<BehaviourConfig> userBehaviour;

  private FeedManagerFactory(AppModule module, Provider<GameSettings> appConstants,
      Provider<StartConditionsChecker> startConditions,
      Provider<BehaviourConfig> userBehaviour) {
    this.module = module;
    this.appConstants = appConstants;
    this.startConditions = startConditions;
    this.userBehaviour = userBehaviour;
  }

  @Override
  public ActivationGate get() {
    // Resolution runs appConstants, then startConditions, then userBehaviour; a provider that
    // throws stops the later ones and the module call.
    return provideFeedManager(module, appConstants.get(), startConditions.get(), userBehaviour.get());
  }

  /**
   * The three provider types differ and Java generics are invariant, so passing the providers in
   * the wrong order does not compile.
   */
  public static FeedManagerFactory create(AppModule module, Provider<GameSettings> appConstants,
      Provider<StartConditionsChecker> startConditions,
      Provider<BehaviourConfig> userBehaviour) {
    return new FeedManagerFactory(module, appConstants, startConditions, userBehaviour);
  }

  public static ActivationGate provideFeedManager(AppModule module, GameSettings appConstants,
      StartConditionsChecker startConditions, BehaviourConfig userBehaviour) {
    return Preconditions.checkNotNullFromProvides(module.createActivationGate(appConstants, startConditions, userBehaviour));
  }
}
