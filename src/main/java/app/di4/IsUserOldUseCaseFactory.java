/*
 * Supplies IsUserOldUseCase for dependency injection by passing AsyncSettings to
 * AppModule2.provideIsUserOldUseCase; the static method throws NullPointerException if the module
 * returns null.
 */
package app.di4;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.user.IsUserOldUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IsUserOldUseCaseFactory implements Factory<IsUserOldUseCase> {
  private final AppModule2 appModule;

  /**
   * The source of AsyncSettings, resolved again on every get() call.
   */
  private final Provider<AsyncSettings> constants;

  private IsUserOldUseCaseFactory(AppModule2 appModule, Provider<AsyncSettings> constants) {
    this.appModule = appModule;
    this.constants = constants;
  }

  @Override
  public IsUserOldUseCase get() {
    // No instance is kept, so each call runs the module method again.
    return provideIsUserOldUseCase(appModule, constants.get());
  }

  public static IsUserOldUseCaseFactory create(AppModule2 appModule,
      Provider<AsyncSettings> constants) {
    return new IsUserOldUseCaseFactory(appModule, constants);
  }

  public static IsUserOldUseCase provideIsUserOldUseCase(AppModule2 appModule,
      AsyncSettings constants) {
    return Preconditions.checkNotNullFromProvides(appModule.provideIsUserOldUseCase(constants));
  }
}
