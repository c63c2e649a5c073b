/*
 * Supplies the MissionPreferences binding from an Android Context through
 * MissionsModule.provideMissionsStore. get() resolves the Context on each call, and the static
 * method rejects a null result.
 */
package app.di.missions;

import android.content.Context;

import com.rentania.mpuzzle.android.missions.MissionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsStoreFactory implements Factory<MissionPreferences> {
  private final MissionsModule module;

  private final Provider<Context> context;

  private MissionsStoreFactory(MissionsModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public MissionPreferences get() {
    // The factory passes the Context through unchanged, so which Context the module receives
    // depends on how the Context provider is bound.
    return provideMissionsStore(module,
        context.get());
  }

  public static MissionsStoreFactory create(MissionsModule module, Provider<Context> context) {
    return new MissionsStoreFactory(module, context);
  }

  public static MissionPreferences provideMissionsStore(MissionsModule instance, Context context) {
    // Throws NullPointerException if the module returns null for the store.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsStore(context));
  }
}
