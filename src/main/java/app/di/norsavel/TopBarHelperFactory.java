/*
 * Dagger factory pairing NorsaVelModule with a MainActivity provider; create builds it and the
 * static provideTopBarHelper forwards the activity to the module's provideTopBarHelper.
 */
package app.di.norsavel;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the CoinsCounter binding from NorsaVelModule, built from the current MainActivity on
 * every get().
 */
public final class TopBarHelperFactory implements Factory<CoinsCounter> {
  private final NorsaVelModule module;

  private final Provider<MainActivity> activityProvider;

  private TopBarHelperFactory(NorsaVelModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CoinsCounter get() {
    // The activity is looked up from its provider on each call, not held by this factory.
    return provideTopBarHelper(module, activityProvider.get());
  }

  public static TopBarHelperFactory create(NorsaVelModule module,
      Provider<MainActivity> activityProvider) {
    return new TopBarHelperFactory(module, activityProvider);
  }

  public static CoinsCounter provideTopBarHelper(NorsaVelModule instance, MainActivity activity) {
    // A null CoinsCounter from the module raises a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarHelper(activity));
  }
}
