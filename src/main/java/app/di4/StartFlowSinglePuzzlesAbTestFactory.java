/*
 * Produces a StartFlowAbTest from a GameConfigsManager and an IsUserOldUseCase via AppModule2.
 * create records the module and both providers. Each get() resolves the configs and then the use
 * case, and passes them to the static provide method, which returns the module's value once it is
 * known to be non-null.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.user.IsUserOldUseCase;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StartFlowSinglePuzzlesAbTestFactory implements
    Factory<StartFlowAbTest> {
  private final AppModule2 module;

  private final Provider<GameConfigsManager> legacyConfigsProvider;

  /**
   * Supplies IsUserOldUseCase, which is passed as the module's userProfile argument.
   */
  private final Provider<IsUserOldUseCase> userProfileProvider;

  private StartFlowSinglePuzzlesAbTestFactory(AppModule2 module,
      Provider<GameConfigsManager> legacyConfigsProvider,
      Provider<IsUserOldUseCase> userProfileProvider) {
    this.module = module;
    this.legacyConfigsProvider = legacyConfigsProvider;
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public StartFlowAbTest get() {
    // Nothing is cached, so every get() resolves its arguments and asks the module again.
    return provideStartFlowSinglePuzzlesAbTest(module, legacyConfigsProvider.get(), userProfileProvider.get());
  }

  public static StartFlowSinglePuzzlesAbTestFactory create(AppModule2 module,
      Provider<GameConfigsManager> legacyConfigsProvider,
      Provider<IsUserOldUseCase> userProfileProvider) {
    return new StartFlowSinglePuzzlesAbTestFactory(module, legacyConfigsProvider, userProfileProvider);
  }

  public static StartFlowAbTest provideStartFlowSinglePuzzlesAbTest(
      AppModule2 instance, GameConfigsManager legacyConfigs, IsUserOldUseCase userProfile) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStartFlowSinglePuzzlesAbTest(legacyConfigs, userProfile));
  }
}
