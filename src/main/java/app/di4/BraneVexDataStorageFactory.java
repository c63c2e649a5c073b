/*
 * Turns a Context into a BraneVexStorage via BraneVexModule.provideBraneVexDataStorage. It
 * resolves the context provider on each get() and rejects a null result.
 */
package app.di4;

import android.content.Context;
import com.rentania.domain.BraneVexStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BraneVexStorage from BraneVexModule rather than AppModule. Its only input
 * is a Context.
 */
public final class BraneVexDataStorageFactory implements Factory<BraneVexStorage> {
  private final BraneVexModule module;

  /**
   * Resolved on every get(); the factory never keeps the Context it receives.
   */
  private final Provider<Context> contextProvider;

  private BraneVexDataStorageFactory(BraneVexModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BraneVexStorage get() {
    return provideBraneVexDataStorage(module, contextProvider.get());
  }

  public static BraneVexDataStorageFactory create(BraneVexModule module,
      Provider<Context> contextProvider) {
    return new BraneVexDataStorageFactory(module, contextProvider);
  }

  public static BraneVexStorage provideBraneVexDataStorage(
      BraneVexModule module, Context context) {
    // Throws NullPointerException if the module returns null, so callers get either a non-null
    // storage or an exception.
    return Preconditions.checkNotNullFromProvides(module.provideBraneVexDataStorage(context));
  }
}
