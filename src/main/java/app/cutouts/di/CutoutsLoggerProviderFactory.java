/*
 * Supplies the CutoutsLogger from CutoutsModule's no-argument provideCutoutsLoggerProvider method
 * and rejects a null result. CutoutsProviderFactory takes it as the last of its four inputs.
 */
package app.cutouts.di;

import com.rentania.mpuzzle.android.cutouts.CutoutsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CutoutsLoggerProviderFactory implements Factory<CutoutsLogger> {
  private final CutoutsModule component;

  private CutoutsLoggerProviderFactory(CutoutsModule component) {
    this.component = component;
  }

  @Override
  public CutoutsLogger get() {
    // Calls the module on every get(), because this class keeps no instance between calls.
    return provideCutoutsLoggerProvider(component);
  }

  public static CutoutsLoggerProviderFactory create(CutoutsModule component) {
    return new CutoutsLoggerProviderFactory(component);
  }

  public static CutoutsLogger provideCutoutsLoggerProvider(CutoutsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCutoutsLoggerProvider());
  }
}
