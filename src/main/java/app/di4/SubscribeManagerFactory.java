/*
 * A Dagger factory with no inputs that supplies the SubscribeManager returned by
 * AppModule.createSubscribeManager(), passing it through the static method's null check.
 */
package app.di4;

import com.rentania.mpuzzle.android.user.SubscribeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeManagerFactory implements Factory<SubscribeManager> {
  private final AppModule module;

  private SubscribeManagerFactory(AppModule module) {
    this.module = module;
  }

  public static SubscribeManagerFactory create(AppModule module) {
    return new SubscribeManagerFactory(module);
  }

  /**
   * Returns module.createSubscribeManager() as the SubscribeManager. A null result throws
   * NullPointerException, so get() never returns null.
   */
  public static SubscribeManager provideSubscribeManager(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createSubscribeManager());
  }

  @Override
  public SubscribeManager get() {
    // The module is asked on every call, so any reuse of one SubscribeManager is up to the module
    // or the binding's scope.
    return provideSubscribeManager(this.module);
  }
}
