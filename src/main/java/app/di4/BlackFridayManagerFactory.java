/*
 * Supplies the BlackFridayManager from the module's provideBlackFridayManager and needs no other
 * dependency. get() forwards to the static method, so both paths share one null check, and this
 * class stores nothing but the module.
 */
package app.di4;

import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlackFridayManagerFactory implements Factory<BlackFridayManager> {
  private final BlackFridayModule blackFridayModule;

  private BlackFridayManagerFactory(BlackFridayModule blackFridayModule) {
    this.blackFridayModule = blackFridayModule;
  }

  @Override
  public BlackFridayManager get() {
    return provideBlackFridayManager(blackFridayModule);
  }

  public static BlackFridayManagerFactory create(BlackFridayModule blackFridayModule) {
    return new BlackFridayManagerFactory(blackFridayModule);
  }

  public static BlackFridayManager provideBlackFridayManager(BlackFridayModule blackFridayModule) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(blackFridayModule.provideBlackFridayManager());
  }
}
