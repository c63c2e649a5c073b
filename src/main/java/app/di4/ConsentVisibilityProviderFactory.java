package app.di4;

import consent.ConsentVisibilityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentVisibilityProviderFactory implements Factory<ConsentVisibilityProvider> {
  private final AppModule module;

  private ConsentVisibilityProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ConsentVisibilityProviderFactory create(AppModule module) {
    return new ConsentVisibilityProviderFactory(module);
  }

  /**
   * Backed by module.createConsentVisibilityProvider(), whose result must be a ConsentVisibilityProvider and
   * must not be null, or this throws NullPointerException.
   */
  public static ConsentVisibilityProvider provideConsentVisibilityProvider(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createConsentVisibilityProvider());
  }

  @Override
  public ConsentVisibilityProvider get() {
    return provideConsentVisibilityProvider(this.module);
  }
}
