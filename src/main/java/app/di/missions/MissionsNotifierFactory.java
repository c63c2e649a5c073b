/*
 * Supplies the MissionEventBus binding straight from MissionsModule.provideMissionsNotifier. That
 * method takes no arguments, so the factory holds only the module and needs no providers.
 */
package app.di.missions;

import com.rentania.mpuzzle.android.missions.MissionEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionsNotifierFactory implements Factory<MissionEventBus> {
  private final MissionsModule module;

  private MissionsNotifierFactory(MissionsModule module) {
    this.module = module;
  }

  @Override
  public MissionEventBus get() {
    return provideMissionsNotifier(module);
  }

  public static MissionsNotifierFactory create(MissionsModule module) {
    return new MissionsNotifierFactory(module);
  }

  public static MissionEventBus provideMissionsNotifier(MissionsModule instance) {
    // Each get() calls the module method again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsNotifier());
  }
}
