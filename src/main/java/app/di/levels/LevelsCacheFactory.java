/*
 * Supplies a LevelsCache by calling LevelsModule.provideLevelsCache; get() and the static
 * provideLevelsCache use the same path, and a null from the module becomes a NullPointerException
 * instead of being returned.
 */
package app.di.levels;

import com.rentania.mpuzzle.android.levels.repository.LevelsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LevelsCacheFactory implements Factory<LevelsCache> {
  private final LevelsModule module;

  private LevelsCacheFactory(LevelsModule module) {
    this.module = module;
  }

  @Override
  public LevelsCache get() {
    return provideLevelsCache(module);
  }

  public static LevelsCacheFactory create(LevelsModule module) {
    return new LevelsCacheFactory(module);
  }

  public static LevelsCache provideLevelsCache(LevelsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLevelsCache());
  }
}
