/*
 * Dagger factory returning the module's AuthSession, which takes no inputs; a null result throws
 * NullPointerException. AuthSession is an input type of six other factories in this package.
 */
package app.api.provider;

import app.api.AuthSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenStorageFactory implements Factory<AuthSession> {
  private final EvritoApiModule module;

  private TokenStorageFactory(EvritoApiModule module) {
    this.module = module;
  }

  @Override
  public AuthSession get() {
    return provideTokenStorage(module);
  }

  public static TokenStorageFactory create(EvritoApiModule module) {
    return new TokenStorageFactory(module);
  }

  public static AuthSession provideTokenStorage(EvritoApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStorage());
  }
}
