/*
 * Supplies LevelsPrefsStorage from LevelsModule for a given Context; get() takes a Context from
 * its provider on every call and hands it to provideLevelsPrefs, which forwards it to the module.
 */
package app.di.levels;

import android.content.Context;

import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelsPrefsFactory implements Factory<LevelsPrefsStorage> {
  private final LevelsModule module;

  private final Provider<Context> contextProvider;

  private LevelsPrefsFactory(LevelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LevelsPrefsStorage get() {
    return provideLevelsPrefs(module, contextProvider.get());
  }

  public static LevelsPrefsFactory create(
      LevelsModule module, Provider<Context> contextProvider) {
    return new LevelsPrefsFactory(module, contextProvider);
  }

  /**
   * If the module method returns null, a NullPointerException is thrown here, so the null never
   * reaches a consumer such as LevelsRepositoryFactory.
   */
  public static LevelsPrefsStorage provideLevelsPrefs(LevelsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLevelsPrefs(context));
  }
}
