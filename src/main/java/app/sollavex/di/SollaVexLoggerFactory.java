/*
 * Dagger factory for SollaVexLogger with no dependencies besides the module itself. Each get()
 * calls provideSollaVexLogger on the module again, and a null result makes
 * checkNotNullFromProvides throw.
 */
package app.sollavex.di;

import com.evrito.feature.sollavex.domain.SollaVexLogger;

public final class SollaVexLoggerFactory implements dagger.internal.Factory<SollaVexLogger> {
  private final SollaVexModule module;

  private SollaVexLoggerFactory(SollaVexModule module) {
    this.module = module;
  }

  @Override
  public SollaVexLogger get() {
    return provideSollaVexLogger(module);
  }

  public static SollaVexLoggerFactory create(SollaVexModule module) {
    return new SollaVexLoggerFactory(module);
  }

  public static SollaVexLogger provideSollaVexLogger(SollaVexModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexLogger());
  }
}
