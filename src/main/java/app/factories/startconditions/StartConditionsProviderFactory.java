/*
 * Dagger factory that builds a StartConditionsConfig through StartConditionsModule from a
 * GameConfigsManager and a BehaviourConfig. StartConditionsConfig is the type the interactor
 * factory's first provider supplies. get() resolves both providers on each call and passes them to
 * the static provide method, which rejects a null result.
 */
package app.factories.startconditions;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsConfig;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StartConditionsProviderFactory implements Factory<StartConditionsConfig> {
  private final StartConditionsModule module;

  /**
   * The GameConfigsManager from this provider becomes the module's config argument.
   */
  private final Provider<GameConfigsManager> configProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private StartConditionsProviderFactory(StartConditionsModule module,
      Provider<GameConfigsManager> configProvider, Provider<BehaviourConfig> userBehaviourProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.userBehaviourProvider = userBehaviourProvider;
  }

  public static StartConditionsProviderFactory create(StartConditionsModule module,
      Provider<GameConfigsManager> configProvider,
      Provider<BehaviourConfig> userBehaviourProvider) {
    return new StartConditionsProviderFactory(module, configProvider, userBehaviourProvider);
  }

  public static StartConditionsConfig provideStartConditionsProvider(StartConditionsModule instance,
      GameConfigsManager config, BehaviourConfig behaviourConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStartConditionsProvider(config, behaviourConfig));
  }

  @Override
  public StartConditionsConfig get() {
    // Nothing is cached here, so each call resolves both providers again and asks the module for a
    // config.
    return provideStartConditionsProvider(module, configProvider.get(), userBehaviourProvider.get());
  }
}
