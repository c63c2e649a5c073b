/*
 * Builds the LevelsDataSource that LevelsModule creates from a Context. The factory keeps the
 * Context provider rather than a Context, so a Context is fetched only when get() runs, once per
 * call. get() then passes it to provideLevelsLocalDataSource, which calls the module and rejects a
 * null result.
 */
package app.di.levels;

import android.content.Context;

import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelsLocalDataSourceFactory implements Factory<LevelsDataSource> {
  private final LevelsModule module;

  private final Provider<Context> contextProvider;

  private LevelsLocalDataSourceFactory(LevelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LevelsDataSource get() {
    return provideLevelsLocalDataSource(module, contextProvider.get());
  }

  public static LevelsLocalDataSourceFactory create(
      LevelsModule module, Provider<Context> contextProvider) {
    return new LevelsLocalDataSourceFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a resolved Context can call this directly, without creating the
   * factory.
   */
  public static LevelsDataSource provideLevelsLocalDataSource(
      LevelsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLevelsLocalDataSource(context));
  }
}
