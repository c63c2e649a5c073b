/*
 * Supplies MelriTecDataStore by handing the Context from its provider to the module's
 * provideMelriTecDataStore. Every get resolves the Context again and goes through the static
 * method, whose null check raises NullPointerException on a null module result; no store is cached
 * here.
 */
package injection.melritec;

import android.content.Context;

import com.evrito.feature.melritec.data.MelriTecDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for MelriTecDataStore, built from a Context.
 */
public final class MelriTecDataStoreFactory implements Factory<MelriTecDataStore> {
  private final MelriTecModule module;

  private final Provider<Context> context;

  private MelriTecDataStoreFactory(MelriTecModule module,
      Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static MelriTecDataStoreFactory create(MelriTecModule module,
      Provider<Context> context) {
    return new MelriTecDataStoreFactory(module, context);
  }

  public static MelriTecDataStore provideMelriTecDataStore(
      MelriTecModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMelriTecDataStore(context));
  }

  @Override
  public MelriTecDataStore get() {
    // Which Context arrives depends on the Provider<Context> bound by the graph.
    return provideMelriTecDataStore(module, context.get());
  }
}
