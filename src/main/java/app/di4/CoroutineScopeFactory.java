/*
 * Supplies a CoroutineScope for dependency injection by calling AppModule2.provideCoroutineScope,
 * which takes no inputs; a null result throws NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule2 appModule;

  private CoroutineScopeFactory(AppModule2 appModule) {
    this.appModule = appModule;
  }

  @Override
  public CoroutineScope get() {
    // Every call goes back to the module, so whether the same scope comes back depends on that
    // method.
    return provideCoroutineScope(appModule);
  }

  public static CoroutineScopeFactory create(AppModule2 appModule) {
    return new CoroutineScopeFactory(appModule);
  }

  public static CoroutineScope provideCoroutineScope(AppModule2 appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCoroutineScope());
  }
}
