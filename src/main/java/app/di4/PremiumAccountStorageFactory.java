/*
 * Supplies a PremiumAccountStorage by calling AppModule.providePremiumAccountStorage with no
 * arguments. Every get() calls the module again, and a null result throws NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumAccountStorageFactory implements Factory<PremiumAccountStorage> {
  private final AppModule component;

  private PremiumAccountStorageFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PremiumAccountStorage get() {
    return providePremiumAccountStorage(component);
  }

  public static PremiumAccountStorageFactory create(AppModule component) {
    return new PremiumAccountStorageFactory(component);
  }

  /**
   * Static, so a caller holding only the module can obtain the storage without creating a factory.
   */
  public static PremiumAccountStorage providePremiumAccountStorage(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.providePremiumAccountStorage());
  }
}
